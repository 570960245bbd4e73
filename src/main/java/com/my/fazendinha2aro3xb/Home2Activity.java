/*
 * Activity adding nothing to AppCompatActivity; home tests expect linear69 to open it.
 */
package com.my.fazendinha2aro3xb;

import androidx.appcompat.app.AppCompatActivity;

public class Home2Activity extends AppCompatActivity {
}
