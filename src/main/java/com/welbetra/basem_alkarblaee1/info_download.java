/*
 * Shows a dialog with two buttons: one closes it, and the other opens the system app-details
 * settings screen for the downloads provider package. If that screen cannot be opened, it falls
 * back to the full app-management list. onCreateView inflates the layout and routes both buttons
 * to onClick, which tells them apart by view id.
 */
package com.welbetra.basem_alkarblaee1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

public class info_download extends DialogFragment implements View.OnClickListener{
    View form1;Button btu_dm_sittings;Button btu_exit1;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        form1 = inflater.inflate(R.layout.info_download, container, false);

        btu_dm_sittings=form1.findViewById(R.id.btu_dm_sittings); btu_exit1= form1.findViewById(R.id.btu_exit1);

        btu_dm_sittings.setOnClickListener(this);
        btu_exit1.setOnClickListener(this);

        return form1;
    }
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btu_exit1){
            dismiss();

        }
        if(v.getId()==R.id.btu_dm_sittings){
            try {
                Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.parse("package:com.android.providers.downloads"));
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen as its own task; an
                // ActivityNotFoundException from startActivity sends control to the fallback
                // below.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Intent i = new Intent();
                i.setAction(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            }

        }
    }


}
