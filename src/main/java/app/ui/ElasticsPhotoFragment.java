/*
 * Fragment that inflates and binds the elastics photo layout, then makes the photo view clickable
 * with a ButtonClickListener of kind 3 owned by this fragment. Saving view state and permission
 * results do nothing.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.belnotec.bracemate.R;
import com.belnotec.bracematecore.BaseViewStateFragment;

import app.databinding.FragmentElasticsPhotoBinding;

/**
 * The binding is created in onCreateView, so onActivityCreated must run after it.
 */
public class ElasticsPhotoFragment extends BaseViewStateFragment
{
  public static final int NO_ARG = 0;

  public FragmentElasticsPhotoBinding binding;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
  {
    // The layout is inflated without attaching it to the parent, because the fragment host adds
    // the returned root view itself.
    binding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_elastics_photo, parent, false));
    return binding.getRoot();
  }

   @Override
  public final void saveViewState(Bundle savedInstanceState)
  {

  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {

  }


  @Override
  public final void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    // Provide listener for Full screen inflation
    binding.photoView.setOnClickListener(new common.ButtonClickListener(3 ,this));
  }
}   // End ElasticsPhotoFragment
