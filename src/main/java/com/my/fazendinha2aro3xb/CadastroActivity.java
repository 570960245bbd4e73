/*
 * Activity adding nothing to AppCompatActivity; opened by the owned tractor before registration.
 */
package com.my.fazendinha2aro3xb;

import androidx.appcompat.app.AppCompatActivity;

public class CadastroActivity extends AppCompatActivity {
}
