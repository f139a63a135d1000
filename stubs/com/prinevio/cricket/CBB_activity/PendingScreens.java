// Placeholders that let the start screen compile while the screens it opens are out of the build (the
// exclude list names their files in every source root): delete each one when its screen comes in.
package com.prinevio.cricket.CBB_activity;

import androidx.appcompat.app.AppCompatActivity;

class CBB_MainActivity extends AppCompatActivity {
}
