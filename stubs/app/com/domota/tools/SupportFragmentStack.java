// Stand-in for the maker's utility library (com.domota.tools), which is not served: a stack of
// fragments in one container, through the activity's FragmentManager. Only the top one shows.
package com.domota.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class SupportFragmentStack {

    private final FragmentActivity activity;
    private final int containerId;
    private final ArrayList<Fragment> stack = new ArrayList<>();

    public SupportFragmentStack(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    private FragmentManager manager() {
        return activity.getSupportFragmentManager();
    }

    public void push(Fragment fragment) {
        FragmentTransaction tx = manager().beginTransaction();
        if (!stack.isEmpty()) tx.hide(stack.get(stack.size() - 1));
        tx.add(containerId, fragment);
        tx.commitAllowingStateLoss();
        manager().executePendingTransactions();
        stack.add(fragment);
    }

    public void pop() {
        if (stack.isEmpty()) return;
        FragmentTransaction tx = manager().beginTransaction();
        tx.remove(stack.remove(stack.size() - 1));
        if (!stack.isEmpty()) tx.show(stack.get(stack.size() - 1));
        tx.commitAllowingStateLoss();
        manager().executePendingTransactions();
    }

    public void popAll() {
        while (!stack.isEmpty()) pop();
    }

    public int count() {
        return stack.size();
    }

    public Fragment fragmentById(int id) {
        return manager().findFragmentById(id);
    }
}
