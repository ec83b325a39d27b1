package com.welsalor.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

public class MyListActivity extends android.support.v7.app.AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.b2);

        findViewById(R.id.cr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.cy)).setText(R.string.aj);


        // Shows the saved news list; the back button on this layout closes the screen. After a
        // recreation the fragment manager has already restored the list.
        if (savedInstanceState == null) {
            Fragment loveNewsFragment = LoveNewsFragment.newInstance();

            getSupportFragmentManager().beginTransaction().add(R.id.ew, loveNewsFragment).commit();
        }
    }
}
