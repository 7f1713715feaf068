// Stand-in for RxPermissions (RxJava 1): written from this project's callers only.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.AsyncSubject;

/**
 * Asks Android only for the permissions not granted yet, through a headless fragment (tag
 * {@link #TAG}) that calls Fragment.requestPermissions with {@link #REQUEST_CODE}; granted ones
 * answer at once, the others when the fragment's onRequestPermissionsResult arrives.
 */
public class RxPermissions {
    public static final String TAG = "RxPermissions";
    public static final int REQUEST_CODE = 42;

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits once: whether all are granted. */
    public Observable<Boolean> request(String... permissions) {
        // Given no permission names, this stub emits true, because an empty list passes the loop,
        // and requestEach just completes; RxPermissions itself throws IllegalArgumentException
        // when asked for no permissions.
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) return false;
            }
            return true;
        });
    }

    /** Emits one Permission per name, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        PermissionsFragment fragment = null;
        for (String name : permissions) {
            if (mActivity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED) {
                list.add(Observable.just(new Permission(name, true, false)));
                continue;
            }
            if (fragment == null) fragment = getFragment();
            AsyncSubject<Permission> subject = AsyncSubject.create();
            fragment.subjects.put(name, subject);
            list.add(subject);
            ask.add(name);
        }
        if (fragment != null) fragment.requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
        return Observable.merge(list);
    }

    private PermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    public static class PermissionsFragment extends Fragment {
        final Map<String, AsyncSubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) return;
            for (int i = 0; i < permissions.length; i++) {
                AsyncSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) continue;
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(permissions[i], granted, !granted && getActivity().shouldShowRequestPermissionRationale(permissions[i])));
                subject.onCompleted();
            }
        }
    }
}
