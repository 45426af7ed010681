/*
 * Holds a place search reply: an int status and a list of places. Each place has a title, an
 * address, a lat/lng location and an ad_info block that carries only the city. Nothing here
 * filters or sorts the list.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * Places found near a point by the map search service.
 */
public class Poibean {

    /**
     * The status is only stored; this class does not check it, so callers decide whether data is
     * usable.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String address;
        /**
         * Location is a nested object of two doubles, so reading a coordinate takes
         * getLocation().getLat() or getLng().
         */
        private LocationBean location;
        private AdInfoBean ad_info;

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public LocationBean getLocation() {
            return location;
        }

        public AdInfoBean getAd_info() {
            return ad_info;
        }

        public static class LocationBean {

            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class AdInfoBean {

            private String city;

            public String getCity() {
                return city;
            }
        }
    }
}
