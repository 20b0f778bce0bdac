/*
 * Fragment with no views or behaviour beyond BaseFragment; newInstance returns a fresh instance
 * with no arguments.
 */
package com.evrobex.app.fragments;

import com.evrobex.app.base.BaseFragment;

public class FragmentPublisherRegistEnterprise extends BaseFragment {
    public  static FragmentPublisherRegistEnterprise newInstance(){
        return new FragmentPublisherRegistEnterprise();
    }
}
