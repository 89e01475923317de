/*
 * Shows the admin dashboard layout and opens the Home_Fragment_Admin editing screen when the
 * taharat_course button is tapped.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.renmeno.taharatcourse.R;
import com.renmeno.taharatcourse.shawal_1st_shawal.admin_editing_data.Home_Fragment_Admin;

public class Admin_Dashboard extends AppCompatActivity {
    Button taharat_course,btnCourse, btnRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_admin__dashboard);

        taharat_course=findViewById(R.id.taharat_course);
        btnCourse=findViewById(R.id.offerDashboard);
        btnRegister=findViewById(R.id.needDashboard);

        taharat_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Starts Home_Fragment_Admin on top of this screen without finishing it, so Back
               // returns here.
               Intent intent=new Intent(Admin_Dashboard.this, Home_Fragment_Admin.class);
                startActivity(intent);
            }
        });
    }
}
