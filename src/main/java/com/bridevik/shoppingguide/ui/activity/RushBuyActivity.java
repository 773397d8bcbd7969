package com.bridevik.shoppingguide.ui.activity;

import android.support.v7.app.AppCompatActivity;

public class RushBuyActivity extends AppCompatActivity {
}
