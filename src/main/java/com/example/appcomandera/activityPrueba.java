/*
 * Shows the grid from the activity_prueba layout and answers a tap with a toast naming the tapped
 * position.
 */
package com.example.appcomandera;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class activityPrueba extends AppCompatActivity {

    private GridView GVPRUEBA;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prueba);

        GVPRUEBA=findViewById(R.id.gvprueba);

        GVPRUEBA.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position is the zero-based index of the tapped cell, so the first cell shows 0.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(activityPrueba.this, "Ésta es tu elección: " + position, Toast.LENGTH_LONG).show();
            }
        });
    }
}
