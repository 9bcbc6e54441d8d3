/*
 * Builds the main screen. onCreate inflates activity_main, installs its toolbar as the app bar and
 * wires the floating button to a FabClickListener that receives this activity. The options menu is
 * inflated from main_menu.
 */
package com.selnedex.enjoyeveryday;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Setting the Toolbar as the activity's app bar
        Toolbar mActionBarToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mActionBarToolbar);

        // findViewById returns null when the layout lacks this id, and setOnClickListener would
        // then throw.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }
    @Override
      public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
          // The share item is reported as handled without doing anything. Every other id goes to
          // the superclass.
          case R.id.action_share:
            return true;
          default:
            return super.onOptionsItemSelected(item);
        }
      }
}
