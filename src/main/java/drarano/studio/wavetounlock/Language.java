/*
 * Lets the user pick the app language from five radio buttons, preselecting one from the device's
 * default locale. Any change saves the matching two-letter code through AppPreferences, relaunches
 * MainActivity and finishes this screen.
 */
package drarano.studio.wavetounlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.Locale;

public class Language extends Activity {

    private RadioGroup radioGroupLanguage;
    private RadioButton radioEnglish;
    private RadioButton radioSpanish;
    private RadioButton radioVietnamese;
    private RadioButton radioRussian;
    private RadioButton radioPortuguese;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.language);

        // Captured by the anonymous listener below, which is allowed because the local is never
        // reassigned.
        AppPreferences appPreferences = AppPreferences.getInstance(getApplicationContext());

        radioGroupLanguage = findViewById(R.id.radioGroupLanguage);
        radioEnglish = findViewById(R.id.radioEnglish);
        radioSpanish = findViewById(R.id.radioSpanish);
        radioVietnamese = findViewById(R.id.radioVietnamese);
        radioRussian = findViewById(R.id.radioRussian);
        radioPortuguese = findViewById(R.id.radioPortuguese);

        // Runs before the listener is attached, so the preselection does not save a language or
        // restart MainActivity.
        addLanguage();

        radioGroupLanguage.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button. An id matching none of these leaves the
                // saved language unchanged, but MainActivity is still relaunched.
                if (i == R.id.radioEnglish) {
                    appPreferences.setLanguage("en");
                } else if (i == R.id.radioSpanish) {
                    appPreferences.setLanguage("es");
                } else if (i == R.id.radioVietnamese) {
                    appPreferences.setLanguage("vi");
                } else if (i == R.id.radioRussian) {
                    appPreferences.setLanguage("ru");
                } else if (i == R.id.radioPortuguese) {
                    appPreferences.setLanguage("pt");
                }
                Intent intent = new Intent(Language.this, MainActivity.class);
                // CLEAR_TOP removes activities above an existing MainActivity in the task, so the
                // user returns to it rather than back to this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();


            }
        });
    }

    /**
     * The checks use contains and stop at the first match, in the order English, Spanish,
     * Vietnamese, Russian, Portuguese. A device language matching none of these leaves every
     * button unchecked.
     */
    private void addLanguage(){
        String language = Locale.getDefault().getLanguage();
        if(language.contains("en")){
            radioEnglish.setChecked(true);
        } else if (language.contains("es")){
            radioSpanish.setChecked(true);
        } else if (language.contains("vi")){
            radioVietnamese.setChecked(true);
        } else if (language.contains("ru")){
            radioRussian.setChecked(true);
        } else if (language.contains("pt")){
            radioPortuguese.setChecked(true);
        }
    }
}
