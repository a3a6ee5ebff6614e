package com.synolia.netspeedmeterpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Tap target of the notifications: opens the main screen and finishes.
 */
public class TermsConditions extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
