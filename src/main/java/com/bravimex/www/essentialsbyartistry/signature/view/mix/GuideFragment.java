package com.bravimex.www.essentialsbyartistry.signature.view.mix;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.bravimex.essentials.R;
import com.bravimex.www.essentialsbyartistry.ViewIds;
import com.bravimex.www.essentialsbyartistry.base.BaseFragment;
import com.bravimex.www.essentialsbyartistry.ui.ImageCache;
import com.bravimex.www.essentialsbyartistry.signature.data.model.Page;

import java.util.HashMap;

/**
 * Shows one guide Page's heading image. Tapping the image, or opening without a guide, pops the
 * back stack of the FragmentManager from getFragmentManager().
 */
public final class GuideFragment extends BaseFragment {

  public static final class GuideFactory {
    public final GuideFragment createFragment(Page guide) {
      GuideFragment fragment = new GuideFragment();

      Bundle bundle = new Bundle();
      // The guide goes under "extra_guide", the key onViewCreated checks before reading.
      bundle.putParcelable("extra_guide", guide);

      fragment.setArguments(bundle);

      return fragment;
    }

    private GuideFactory() { }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(
        R.layout.fragment_signature_mix_drag_drop_info, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Returns before any view is touched when the guide is absent.
    if (getArguments() == null
        || !getArguments().containsKey("extra_guide")) {
      FragmentManager fragmentManager = super.getFragmentManager();
      if (fragmentManager != null) {
        fragmentManager.popBackStack();
      }
      return;
    }

    Page page = getArguments().getParcelable("extra_guide");

    // A key present with a null value is treated as an error rather than as an empty guide.
    if (page == null) {
      throw new NullPointerException();
    }

    String url = page.getHeadingBackground();

    if (url != null) {
      ImageCache.companion
          .getInstance(getActivity())
          .loadImage(
              isNetworkConnected(),
              url,
              (ImageView) findCachedView(ViewIds.signatureMixDragDropInfoImageView));
    }

    ((ImageView) findCachedView(ViewIds.signatureMixDragDropInfoImageView))
        .setOnClickListener(
            new View.OnClickListener() {

              @Override
              public final void onClick(View view) {
                FragmentManager fragmentManager = GuideFragment.this.getFragmentManager();
                if (fragmentManager != null) {
                  fragmentManager.popBackStack();
                }
              }
            });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cache is emptied so later lookups resolve against whatever view getView() returns then, not
    // views kept from before.
    cleanUp();
  }

  @Override
  public void cleanUp() {
    HashMap hashMap = this.viewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  /**
   * Returns null without caching when getView() gives no view; otherwise a miss stores null and is
   * retried on the next call.
   */
  public View findCachedView(int i) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(Integer.valueOf(i));
    if (view == null) {
      View fragmentView = getView();
      if (fragmentView == null) {
        return null;
      }

      view = fragmentView.findViewById(i);
      this.viewCache.put(Integer.valueOf(i), view);
    }

    return view;
  }

  private HashMap viewCache;

  public static final GuideFactory companion = new GuideFactory();

}
