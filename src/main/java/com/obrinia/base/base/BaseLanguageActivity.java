/*
 * Activity base whose resources come from the context returned by Languages.attach, wrapped before
 * AppCompat attaches it.
 */
package com.obrinia.base.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.belvavel.languages.Languages;

public class BaseLanguageActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Languages.attach(newBase));
    }
}
