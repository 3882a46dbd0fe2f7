package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.AppBarBinding;

import com.belnotec.bracemate.ActivitySettings;
import com.belnotec.bracemate.R;

/**
 * Activity with an app bar whose toolbar is the action bar; it shows the settings fragment below.
 */
public class BaseActivity extends AppCompatActivity {
	public AppBarBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.bm_activity_default);
		setSupportActionBar(binding.toolbar);
		// After recreation the fragment manager restores the fragment itself.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragmentContainer, new ActivitySettings.SettingsFragment()).commit();
		}
	}
}
