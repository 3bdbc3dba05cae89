package com.fennotix.common.base;

import android.support.v7.app.AppCompatActivity;

/**
 * The activity every screen stands on; fragments take it to reach their host.
 */
public class BasicActivity extends AppCompatActivity {
}
