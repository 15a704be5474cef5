/*
 * Reuses the certification form unchanged and only replaces its title. The title is set after the
 * parent's onCreate, so it overwrites the title chosen there.
 */
package com.ralvalor.basic.activity.register;

import android.os.Bundle;

import com.ralvalor.basic.R;

/**
 * The certification form opened again from the result screen: manual review when the extra
 * "isArtificial" is set, else the online certification.
 */
public class PersonalInformationActivity extends RealNameVerifiedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleRes(R.string.verified_personal_information);
    }
}
