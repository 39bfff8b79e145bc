/*
 * Lists the promoted apps in a three-column grid and asks whether to leave. The list comes from
 * MainActivity's static name, link and icon lists, so it shows whatever the launch screen loaded
 * before, and an empty grid when nothing was loaded.
 */
package zalledex.creditscorereport.Splesh;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import zalledex.creditscorereport.Activity.MainActivity;
import zalledex.creditscorereport.Adapter.AppList_Adapter_splash1;
import zalledex.creditscorereport.R;

/**
 * Exit screen, opened by Back on the launch screen. It shows the launch screen's promoted apps
 * again; Yes closes the app and No returns to the launch screen.
 */
public class BackActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView app_list;
    Button btn_yes, btn_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        bind();
    }

    private void bind() {
        app_list = findViewById(R.id.grid_More_Apps);
        app_list.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // The three static lists are passed in url, icon, name order. The exit-screen test fills
        // all three to the same length, one entry per app.
        app_list.setAdapter(new AppList_Adapter_splash1(this, MainActivity.listUrl, MainActivity.listIcon, MainActivity.listName));

        btn_yes = findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(this);

        btn_no = findViewById(R.id.btn_no);
        btn_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity, so the app leaves no screen behind.
                finishAffinity();
                break;

            case R.id.btn_no:
                // A new MainActivity is started rather than going back, because Back finished the
                // launch screen before opening this one.
                startActivity(new Intent(BackActivity.this, MainActivity.class));
                finish();
                break;
        }
    }
}
