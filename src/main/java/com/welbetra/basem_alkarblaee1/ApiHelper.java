/*
 * Loads a native library when the class is first initialized, then builds constant strings by
 * joining fragments returned from its native methods. The private pieces zero1, zero2, first,
 * secound, third and fourth are combined into the public constants: s and s1 differ only in their
 * leading piece, and j and j1 add the fourth piece to them. All values are fixed once class
 * initialization ends. If the load or any native call throws, initialization fails and the class
 * cannot be used.
 */
package com.welbetra.basem_alkarblaee1;

public class ApiHelper {
    static {
        // This must stay above the field initializers: Java runs static blocks and static field
        // initializers in source order, so the library has to be loaded before the first native
        // call.
        System.loadLibrary("welbetra-basemalkarbalaeeneww-keyes");
    }


    /**
     * zero2 uses the same four fragments as zero1 and adds a fifth from baseUrlFromJNI521914, so s
     * and s1 differ only by that trailing fragment.
     */
    private static final String my_f_u_zero1 = baseUrlFromJNI46862() + baseUrlFromJNI282037()  + baseUrlFromJNI282037() + baseUrlFromJNI111638();
    private static final String my_f_u_zero2 = baseUrlFromJNI46862() + baseUrlFromJNI282037()  + baseUrlFromJNI282037() + baseUrlFromJNI111638() + baseUrlFromJNI521914();


    /**
     * The result is a plain concatenation in call order, so reordering, adding or dropping a call
     * changes the string. A repeated fragment is fetched again each time it appears:
     * baseUrlFromJNI9002 is called four times here.
     */
    private static final String my_f_u_first = baseUrlFromJNI501() + baseUrlFromJNI9002() + baseUrlFromJNI9002() + baseUrlFromJNI211339() +  baseUrlFromJNI89553() + baseUrlFromJNI51423()  +  baseUrlFromJNI52926() +  baseUrlFromJNI87163() +  baseUrlFromJNI252534() +  baseUrlFromJNI89553() +  baseUrlFromJNI40007() + baseUrlFromJNI84365() + baseUrlFromJNI851556()  +  baseUrlFromJNI211339() + baseUrlFromJNI9002() + baseUrlFromJNI851556() + baseUrlFromJNI82634() + baseUrlFromJNI92635() + baseUrlFromJNI651243()  +baseUrlFromJNI52926() +  baseUrlFromJNI421429() +  baseUrlFromJNI89553() +  baseUrlFromJNI900003() +  baseUrlFromJNI521914() + baseUrlFromJNI851556() +  baseUrlFromJNI421429() + baseUrlFromJNI73746() + baseUrlFromJNI521914() + baseUrlFromJNI9002() ;

    private static final String my_f_u_secound = baseUrlFromJNI87163() + baseUrlFromJNI651243() + baseUrlFromJNI851556() + baseUrlFromJNI851556() + baseUrlFromJNI621915() + baseUrlFromJNI46862() + baseUrlFromJNI900003() + baseUrlFromJNI87163() + baseUrlFromJNI111638() + baseUrlFromJNI111638() + baseUrlFromJNI521914()+ baseUrlFromJNI9002();

    /**
     * Made of 22 fragments followed by the one from baseUrlFromJNI9002.
     */
    private static final String my_f_u_third = baseUrlFromJNI52287() +  baseUrlFromJNI87163() +  baseUrlFromJNI521914() +  baseUrlFromJNI89553() +  baseUrlFromJNI211339() +  baseUrlFromJNI900003() +  baseUrlFromJNI87163() +  baseUrlFromJNI651243() +  baseUrlFromJNI741135() +  baseUrlFromJNI87163() +  baseUrlFromJNI861861() +  baseUrlFromJNI52287() +  baseUrlFromJNI87163() +  baseUrlFromJNI651243() +  baseUrlFromJNI87163() +  baseUrlFromJNI89553() +  baseUrlFromJNI89553() +  baseUrlFromJNI89553() +  baseUrlFromJNI900003() +  baseUrlFromJNI421429() +  baseUrlFromJNI89553() +  baseUrlFromJNI812338() +  baseUrlFromJNI9002();

    /**
     * Starts with the same 22 fragments as third, then ends with five different fragments instead
     * of the baseUrlFromJNI9002 one.
     */
    private static final String my_f_u_fourth = baseUrlFromJNI52287() +  baseUrlFromJNI87163() +  baseUrlFromJNI521914() +  baseUrlFromJNI89553() +  baseUrlFromJNI211339() +  baseUrlFromJNI900003() +  baseUrlFromJNI87163() +  baseUrlFromJNI651243() +  baseUrlFromJNI741135() +  baseUrlFromJNI87163() +  baseUrlFromJNI861861() +  baseUrlFromJNI52287() +  baseUrlFromJNI87163() +  baseUrlFromJNI651243() +  baseUrlFromJNI87163() +  baseUrlFromJNI89553() +  baseUrlFromJNI89553() +  baseUrlFromJNI89553() +  baseUrlFromJNI900003() +  baseUrlFromJNI421429() +  baseUrlFromJNI89553() +  baseUrlFromJNI812338() +  baseUrlFromJNI40007() +  baseUrlFromJNI921034() + baseUrlFromJNI521914() +  baseUrlFromJNI851556() +  baseUrlFromJNI421429() ;



    /**
     * Joined as zero2 + first + secound + third.
     */
    public static final String my_f_u_s = my_f_u_zero2 + my_f_u_first +
            my_f_u_secound + my_f_u_third;

    /**
     * Same join as s, but it starts with zero1.
     */
    public static final String my_f_u_s1 = my_f_u_zero1 + my_f_u_first +
            my_f_u_secound + my_f_u_third;

    /**
     * Because fourth repeats third's first 22 fragments, j contains that run twice.
     */
    public static final String my_f_u_j = my_f_u_s + my_f_u_fourth;


    public static final String my_f_u_j1 = my_f_u_s1 + my_f_u_fourth;

    /**
     * Both ext constants begin with the baseUrlFromJNI40007 fragment, which also appears inside
     * first and fourth.
     */
    public final static String my_f_u_j_ext_t = baseUrlFromJNI40007() +
            baseUrlFromJNI282037() + baseUrlFromJNI372454() + baseUrlFromJNI282037();

    public final static String my_f_u_j_ext_s = baseUrlFromJNI40007() +
            baseUrlFromJNI851556() + baseUrlFromJNI73746() + baseUrlFromJNI73746();

    /**
     * Each native method returns one fragment from the loaded library.
     */
    public static native String baseUrlFromJNI521914();
    public static native String baseUrlFromJNI9002();
    private static native String baseUrlFromJNI501();
    public static native String baseUrlFromJNI252534();
    public static native String baseUrlFromJNI421429();
    public static native String baseUrlFromJNI651243();
    public static native String baseUrlFromJNI52926();
    public static native String baseUrlFromJNI282037();
    public static native String baseUrlFromJNI872283();
    public static native String baseUrlFromJNI46862();
    public static native String baseUrlFromJNI741135();
    public static native String baseUrlFromJNI900003();
    public static native String baseUrlFromJNI211339();
    public static native String baseUrlFromJNI87163();
    public static native String baseUrlFromJNI861861();
    public static native String baseUrlFromJNI111638();
    public static native String baseUrlFromJNI761762();
    public static native String baseUrlFromJNI812338();
    public static native String baseUrlFromJNI82634();
    public static native String baseUrlFromJNI52287();
    public static native String baseUrlFromJNI951557();
    public static native String baseUrlFromJNI851556();
    public static native String baseUrlFromJNI40007();
    public static native String baseUrlFromJNI89553();
    public static native String baseUrlFromJNI312614();
    public static native String baseUrlFromJNI84365();
    public static native String baseUrlFromJNI61424();
    public static native String baseUrlFromJNI372454();
    public static native String baseUrlFromJNI921034();
    public static native String baseUrlFromJNI73746();
    public static native String baseUrlFromJNI621915();
    public static native String baseUrlFromJNI92635();
    public static native String baseUrlFromJNI7413369();
    public static native String baseUrlFromJNI342157();
    public static native String baseUrlFromJNI51423();

}
