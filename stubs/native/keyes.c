/*
 * Stand-in for the native library "welbetra-basemalkarbalaeeneww-keyes" that ApiHelper loads.
 * It is not the app's library: its pieces are its own, chosen so that ApiHelper's joins point at
 * the stand-in songs server (stubs/server). The server's address is read from the environment
 * variable SONGS_SERVER (host:port, default localhost:8765). With these pieces:
 *   download prefix (my_f_u_s, my_f_u_s1)  http://HOST:PORT/.oonongoon/
 *   catalogue URL   (my_f_u_j, my_f_u_j1)  http://HOST:PORT/.oonongoon/n/.json
 *   lyrics suffix   (my_f_u_j_ext_t)       .txt
 *   song suffix     (my_f_u_j_ext_s)       .ogg
 * Every other piece is empty.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#define PIECE(number, text) \
  JNIEXPORT jstring JNICALL Java_com_welbetra_basem_1alkarblaee1_ApiHelper_baseUrlFromJNI##number( \
      JNIEnv *env, jclass cls) { return (*env)->NewStringUTF(env, text); }

JNIEXPORT jstring JNICALL Java_com_welbetra_basem_1alkarblaee1_ApiHelper_baseUrlFromJNI501(
    JNIEnv *env, jclass cls) {
  const char *server = getenv("SONGS_SERVER");
  char url[512];
  snprintf(url, sizeof url, "http://%s/", server && *server ? server : "localhost:8765");
  return (*env)->NewStringUTF(env, url);
}

PIECE(40007, ".")
PIECE(851556, "o")
PIECE(73746, "g")
PIECE(421429, "n")
PIECE(812338, "/")
PIECE(921034, "js")
PIECE(372454, "txt")

PIECE(521914, "") PIECE(9002, "") PIECE(252534, "") PIECE(651243, "") PIECE(52926, "")
PIECE(282037, "") PIECE(872283, "") PIECE(46862, "") PIECE(741135, "") PIECE(900003, "")
PIECE(211339, "") PIECE(87163, "") PIECE(861861, "") PIECE(111638, "") PIECE(761762, "")
PIECE(82634, "") PIECE(52287, "") PIECE(951557, "") PIECE(89553, "") PIECE(312614, "")
PIECE(84365, "") PIECE(61424, "") PIECE(621915, "") PIECE(92635, "") PIECE(7413369, "")
PIECE(342157, "") PIECE(51423, "")
