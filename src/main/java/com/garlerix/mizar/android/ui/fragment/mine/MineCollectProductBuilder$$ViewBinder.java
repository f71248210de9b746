/*
 * Fills the target's four string fields (confirm label, delete-collect tip, dialog title and
 * empty-list tip) from the resources of the context derived from the source; unbind is empty
 * because only strings are set.
 */
package com.garlerix.mizar.android.ui.fragment.mine;

import android.content.res.Resources;

import butterknife.ButterKnife;

import com.garlerix.mizar.R;

public class MineCollectProductBuilder$$ViewBinder<T extends MineCollectProductBuilder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    android.content.Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.strSure = res.getString(R.string.str_sure);
    target.strDeleteCollectProductTip = res.getString(R.string.str_delete_collect_product_tip);
    target.strTitleTipValue = res.getString(R.string.str_title_tip);
    target.strMineCollectProductEmpty = res.getString(R.string.str_mine_collect_product_empty);
  }

  @Override public void unbind(T target) {
  }
}
