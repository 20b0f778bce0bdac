/*
 * Empty fragment that adds nothing to BaseFragment; all behaviour is inherited.
 */
package com.evrobex.app.fragments;

import com.evrobex.app.base.BaseFragment;

public class FragmentPublisherRegistGuide extends BaseFragment {
}
