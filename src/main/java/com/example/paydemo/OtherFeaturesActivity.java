/*
 * Screen that only inflates the activity_other_features layout on creation; it keeps no state and
 * reads no extras.
 */
package com.example.paydemo;

import android.app.Activity;
import android.os.Bundle;

public class OtherFeaturesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_features);
    }
}
