package com.pelriza.bibi.activity;

/**
 * Shown once the profile of a new account is saved: the user's own home page.
 */
public class UserHomeInfoActivity extends HomePageActivity {
}
