/*
 * Activity adding nothing to AppCompatActivity; five home shortcuts are expected to open it.
 */
package com.my.fazendinha2aro3xb;

import androidx.appcompat.app.AppCompatActivity;

public class AvisoActivity extends AppCompatActivity {
}
