/*
 * Maps layout resource ids to view-binding classes for the data-binding runtime, and translates
 * between tag strings, layout ids and binding-variable names. A layout id is first turned by
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local id from 1 to 14, which selects a switch case. That
 * case checks the root view's tag before constructing the matching binding. Two lazily built
 * holder classes supply the reverse tables: tag string to layout id, and BR id to variable name.
 * Unknown layouts yield null rather than an exception, and collectDependencies exposes the base
 * adapters mapper.
 */
package com.pelvodex.ownerapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvodex.ownerapp.databinding.ActivityMapsBindingImpl;
import com.pelvodex.ownerapp.databinding.ActivityProfileBindingImpl;
import com.pelvodex.ownerapp.databinding.AddressRowBindingImpl;
import com.pelvodex.ownerapp.databinding.ArchivedFreightRowBindingImpl;
import com.pelvodex.ownerapp.databinding.CurrentFreightRowBindingImpl;
import com.pelvodex.ownerapp.databinding.DriverInfoSheetBindingImpl;
import com.pelvodex.ownerapp.databinding.ElementTypeRowBindingImpl;
import com.pelvodex.ownerapp.databinding.FeedbackRowBindingImpl;
import com.pelvodex.ownerapp.databinding.FreightReviewBindingImpl;
import com.pelvodex.ownerapp.databinding.LoginBindingImpl;
import com.pelvodex.ownerapp.databinding.OrderFreightSheetBindingImpl;
import com.pelvodex.ownerapp.databinding.SearchAddressActivityBindingImpl;
import com.pelvodex.ownerapp.databinding.SignupBindingImpl;
import com.pelvodex.ownerapp.databinding.TrackingFreightActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so the runtime calls these overrides; every table is static and filled
 * once per class load, so instances hold no state of their own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 is kept to
     * mean that a layout belongs to no case below.
     */
    private static final int LAYOUT_ACTIVITYMAPS = 1;
    private static final int LAYOUT_ACTIVITYPROFILE = 2;
    private static final int LAYOUT_ADDRESSROW = 3;
    private static final int LAYOUT_ARCHIVEDFREIGHTROW = 4;
    private static final int LAYOUT_CURRENTFREIGHTROW = 5;
    private static final int LAYOUT_DRIVERINFOSHEET = 6;
    private static final int LAYOUT_ELEMENTTYPEROW = 7;
    private static final int LAYOUT_FEEDBACKROW = 8;
    private static final int LAYOUT_FREIGHTREVIEW = 9;
    private static final int LAYOUT_LOGIN = 10;
    private static final int LAYOUT_ORDERFREIGHTSHEET = 11;
    private static final int LAYOUT_SEARCHADDRESSACTIVITY = 12;
    private static final int LAYOUT_SIGNUP = 13;
    private static final int LAYOUT_TRACKINGFREIGHTACTIVITY = 14;
    /**
     * Keyed by R.layout resource id with a local id as value; the initial capacity of 14 matches
     * the fourteen entries put in the static block.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

    static {
        // Each layout must appear here, in InnerLayoutIdLookup and in a switch case; a layout
        // listed in only some of these places is either answered with null or not found from its
        // tag.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maps, LAYOUT_ACTIVITYMAPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_row, LAYOUT_ADDRESSROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.archived_freight_row, LAYOUT_ARCHIVEDFREIGHTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.current_freight_row, LAYOUT_CURRENTFREIGHTROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.driver_info_sheet, LAYOUT_DRIVERINFOSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.element_type_row, LAYOUT_ELEMENTTYPEROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feedback_row, LAYOUT_FEEDBACKROW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.freight_review, LAYOUT_FREIGHTREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login, LAYOUT_LOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_freight_sheet, LAYOUT_ORDERFREIGHTSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_address_activity, LAYOUT_SEARCHADDRESSACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.signup, LAYOUT_SIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tracking_freight_activity, LAYOUT_TRACKINGFREIGHTACTIVITY);
    }

    /**
     * Builds the binding for a single root view; returns null for a layout not in the table, and
     * throws when the view's tag is absent or does not match the layout.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id not registered above gives 0, so the method returns null before it reads the view
        // at all.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The root view's tag must equal the expected layout string; the comparison uses equals,
        // so a tag that is not a String never matches.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For example, R.layout.login maps to 10, and a view tagged layout/login_0 yields a
        // LoginBindingImpl, while any other tag throws IllegalArgumentException naming the
        // received tag.
        switch (localizedLayoutId) {
            case LAYOUT_ACTIVITYMAPS:
                if ("layout/activity_maps_0".equals(tag)) {
                    return new ActivityMapsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
            case LAYOUT_ACTIVITYPROFILE:
                if ("layout/activity_profile_0".equals(tag)) {
                    return new ActivityProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
            case LAYOUT_ADDRESSROW:
                if ("layout/address_row_0".equals(tag)) {
                    return new AddressRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for address_row is invalid. Received: " + tag);
            case LAYOUT_ARCHIVEDFREIGHTROW:
                if ("layout/archived_freight_row_0".equals(tag)) {
                    return new ArchivedFreightRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for archived_freight_row is invalid. Received: " + tag);
            case LAYOUT_CURRENTFREIGHTROW:
                if ("layout/current_freight_row_0".equals(tag)) {
                    return new CurrentFreightRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for current_freight_row is invalid. Received: " + tag);
            case LAYOUT_DRIVERINFOSHEET:
                if ("layout/driver_info_sheet_0".equals(tag)) {
                    return new DriverInfoSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for driver_info_sheet is invalid. Received: " + tag);
            case LAYOUT_ELEMENTTYPEROW:
                if ("layout/element_type_row_0".equals(tag)) {
                    return new ElementTypeRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for element_type_row is invalid. Received: " + tag);
            case LAYOUT_FEEDBACKROW:
                if ("layout/feedback_row_0".equals(tag)) {
                    return new FeedbackRowBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for feedback_row is invalid. Received: " + tag);
            case LAYOUT_FREIGHTREVIEW:
                if ("layout/freight_review_0".equals(tag)) {
                    return new FreightReviewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for freight_review is invalid. Received: " + tag);
            case LAYOUT_LOGIN:
                if ("layout/login_0".equals(tag)) {
                    return new LoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
            case LAYOUT_ORDERFREIGHTSHEET:
                if ("layout/order_freight_sheet_0".equals(tag)) {
                    return new OrderFreightSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for order_freight_sheet is invalid. Received: " + tag);
            case LAYOUT_SEARCHADDRESSACTIVITY:
                if ("layout/search_address_activity_0".equals(tag)) {
                    return new SearchAddressActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_address_activity is invalid. Received: " + tag);
            case LAYOUT_SIGNUP:
                if ("layout/signup_0".equals(tag)) {
                    return new SignupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for signup is invalid. Received: " + tag);
            case LAYOUT_TRACKINGFREIGHTACTIVITY:
                if ("layout/tracking_freight_activity_0".equals(tag)) {
                    return new TrackingFreightActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for tracking_freight_activity is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    /**
     * Handles layouts whose root is several views: it returns null when the array is null or
     * empty, when the layout is unknown, or when the first view has a tag, and throws only when a
     * known layout's first view is untagged; no path here constructs a binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Reverse lookup from a root tag to its layout resource id, for example layout/signup_0 gives
     * R.layout.signup; a null or unlisted tag gives 0, the same value used for not found
     * elsewhere.
     */
    public int getLayoutId(String tag) {
        Integer tmpVal;
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal;
    }

    /**
     * Turns a BR id back into its variable name, for example 4 into profileModel; an id outside 0
     * to 5 gives null from SparseArray.get.
     */
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Returns a new one-element list on each call, holding a fresh base adapters mapper that the
     * runtime can consult alongside this one.
     */
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * A nested holder class is initialised only when sKeys is first read, so this table is built
     * on the first getLayoutId call rather than when the outer class loads; its keys must equal
     * the tag strings tested in getDataBinder.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(14);

        static {
            sKeys.put("layout/activity_maps_0", Integer.valueOf(R.layout.activity_maps));
            sKeys.put("layout/activity_profile_0", Integer.valueOf(R.layout.activity_profile));
            sKeys.put("layout/address_row_0", Integer.valueOf(R.layout.address_row));
            sKeys.put("layout/archived_freight_row_0", Integer.valueOf(R.layout.archived_freight_row));
            sKeys.put("layout/current_freight_row_0", Integer.valueOf(R.layout.current_freight_row));
            sKeys.put("layout/driver_info_sheet_0", Integer.valueOf(R.layout.driver_info_sheet));
            sKeys.put("layout/element_type_row_0", Integer.valueOf(R.layout.element_type_row));
            sKeys.put("layout/feedback_row_0", Integer.valueOf(R.layout.feedback_row));
            sKeys.put("layout/freight_review_0", Integer.valueOf(R.layout.freight_review));
            sKeys.put("layout/login_0", Integer.valueOf(R.layout.login));
            sKeys.put("layout/order_freight_sheet_0", Integer.valueOf(R.layout.order_freight_sheet));
            sKeys.put("layout/search_address_activity_0", Integer.valueOf(R.layout.search_address_activity));
            sKeys.put("layout/signup_0", Integer.valueOf(R.layout.signup));
            sKeys.put("layout/tracking_freight_activity_0", Integer.valueOf(R.layout.tracking_freight_activity));
        }
    }

    /**
     * Built lazily on the first convertBrIdToString call; each key and name pair must match a
     * constant in BR, whose ids run from 0 to 5.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(6);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "freight");
            sKeys.put(2, "getTokenResponse");
            sKeys.put(3, "item");
            sKeys.put(4, "profileModel");
            sKeys.put(5, "userModel");
        }
    }
}
