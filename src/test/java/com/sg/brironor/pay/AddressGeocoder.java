package com.sg.brironor.pay;

import android.location.Address;
import android.location.Geocoder;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's Geocoder as a test gives it: every location has the address line {@link #line}. */
@Implements(Geocoder.class)
public class AddressGeocoder {

    public static String line;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, line);
        return Collections.singletonList(address);
    }
}
