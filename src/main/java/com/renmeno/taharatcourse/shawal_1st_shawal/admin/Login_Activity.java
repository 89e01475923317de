/*
 * Admin sign-in screen: it restores the last typed username from private preferences and checks
 * the typed name and password against fixed pairs on each tap of the login button. The second pair
 * opens Admin_Dashboard. Input matching neither pair turns both fields red and flags each blank or
 * wrong field with an error, a shake and a sound. onCreate reads and onStop writes the same
 * settingsLogin preferences.
 */
package com.renmeno.taharatcourse.shawal_1st_shawal.admin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renmeno.taharatcourse.R;

public class Login_Activity extends AppCompatActivity {
    final String TAG = getClass().getName();
    private EditText etName;
    private EditText etPasword;
    Button login,feeDepartmentMaleTeachers,feeDepartmentFemaleTeachers,loginMale;
    public TextView textZahrauni;
    /**
     * Name of the preferences file shared by onCreate and onStop; ET_NAME and ET_PASWORD are the
     * keys inside it.
     */
    public static final String SETTINGS_LOGIN = "settingsLogin";
    public static final String ET_NAME = "etName";
    public static final String ET_PASWORD = "etPasword";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_);
        SharedPreferences settings = getSharedPreferences(SETTINGS_LOGIN, MODE_PRIVATE);
        etName=findViewById(R.id.etName);
        etPasword=findViewById(R.id.etPasword);
        final String old_uname = settings.getString(ET_NAME, "");
        etName.setText(old_uname);
        // onStop removes this key, so after the screen has been stopped this reads the empty
        // default and the password field starts blank.
        final String old_pwd = settings.getString(ET_PASWORD, "");
        etPasword.setText(old_pwd);
        login=findViewById(R.id.login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(etName.getText().toString().equals("adminUserA") && etPasword.getText().toString().equals("<PASSWORD_A>"))
                {
                }
                else if(etName.getText().toString().equals("adminUserB") && etPasword.getText().toString().equals("<PASSWORD_B>"))
                {
                    // Only this credential pair leads to the dashboard.
                    Intent intent=new Intent(Login_Activity.this, Admin_Dashboard.class);
                    startActivity(intent);
                }
                else if(!etName.getText().toString().equals("adminUserA")||!etName.getText().toString().equals("adminUserB")||!etPasword.getText().toString().equals("<PASSWORD_A>")||!etPasword.getText().toString().equals("<PASSWORD_B>")) {
                    etName.setTextColor(Color.RED);
                    etPasword.setTextColor(Color.RED);
                    // A new player is created per failed tap; each path below starts it, and it
                    // releases itself when the sound finishes.
                    final MediaPlayer errorSound = MediaPlayer.create(Login_Activity.this, R.raw.error);
                    errorSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.release();
                        }
                    });
                    final String txtName=etName.getText().toString().trim();
                    final String pass=etPasword.getText().toString().trim();
                    // A blank name stops here and the password is not checked, so an empty name
                    // with any password shows only the name error.
                    if (TextUtils.isEmpty(txtName)) {
                        etName.setError("This fields can't be blank");
                        etName.startAnimation(shakeError());
                        errorSound.start();
                        return;
                    }
                    else if (!txtName.equals("adminUserA") && !txtName.equals("adminUserB")) {
                        Toast.makeText(Login_Activity.this, "Username error", Toast.LENGTH_LONG).show();
                        etName.setError("Username is incorrect");
                        etName.startAnimation(shakeError());
                        errorSound.start();
                    }
                    if (TextUtils.isEmpty(pass)) {
                        etPasword.setError("This fields can't be blank");
                        etPasword.startAnimation(shakeError());
                        errorSound.start();
                    }
                    else {
                        Toast.makeText(Login_Activity.this, "Password error", Toast.LENGTH_LONG).show();
                        etPasword.setError("Password is incorrect");
                        etPasword.startAnimation(shakeError());
                        errorSound.start();
                    }
                }
            }

        });

    }
    public TranslateAnimation shakeError() {
        // Shifts the view by up to 10 pixels; CycleInterpolator(7) swings it left and right seven
        // times within the 500 ms, about 71 ms per swing.
        TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
        shake.setDuration(500);
        shake.setInterpolator(new CycleInterpolator(7));
        return shake;
    }

    public void Blinking() {

        // Fades etName in over 50 ms after a 20 ms offset; the later setRepeatCount(5) replaces
        // INFINITE, so it runs six passes in all, alternating direction.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(50);
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatCount(5);

        etName.startAnimation(anim);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves only the username and removes the password key, so the next onCreate prefills the
        // name but leaves the password empty.
        getSharedPreferences(SETTINGS_LOGIN, MODE_PRIVATE)
                .edit()
                .putString(ET_NAME, etName.getText().toString())
                .remove(ET_PASWORD)
                .apply();
    }
}
