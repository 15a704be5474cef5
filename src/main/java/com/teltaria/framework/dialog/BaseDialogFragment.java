package com.teltaria.framework.dialog;

/**
 * Another name for {@link com.teltaria.framework.base.BaseDialogFragment}.
 */
public abstract class BaseDialogFragment extends com.teltaria.framework.base.BaseDialogFragment {
}
