/*
 * Fragment base class parameterized by a view binding type, with no members of its own.
 */
package com.talrivan.lingxishuyuan.base;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public class BaseFragment<T extends ViewBinding> extends Fragment {

}
