/*
 * Provides fragment navigation helpers that swap the shared content frame for a given fragment and
 * record each swap on the back stack.
 */
package app.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dornerel.jo.R;

/**
 * Base class to be used for Fragments.
 */
public class BaseFragment extends Fragment {

	protected String tag = "BaseFragment";

	protected void showFragment(BaseFragment fragment) {
		// The fragment's full class name becomes the back-stack entry name, so a later pop by name
		// can target it.
		String stack = fragment.getClass().getName();
		replaceFragment(fragment, stack);
	}

	protected void replaceFragment(BaseFragment fragment, String stack) {
		requireActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.content_frame, fragment).addToBackStack(stack).commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
