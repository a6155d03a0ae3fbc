/*
 * Keeps one process-wide static list of station entries that any code can read, replace or empty.
 */
package com.torrovel.payismb2c.busbooking.Model;

import java.util.ArrayList;
import java.util.List;

public class StationsParcelor {
    /**
     * Static, so every caller shares this one list for as long as the class stays loaded.
     */
    static List<StationListModel> stationListModels = new ArrayList<>();

    public static List<StationListModel> getStationListModels() {
        return stationListModels;
    }

    public static void setStationListModels(List<StationListModel> stationListModels) {
        StationsParcelor.stationListModels = stationListModels;
    }
    /**
     * Empties whichever list is currently held, including a list the caller handed to the setter.
     */
    public static void clearstations() {
        StationsParcelor.stationListModels.clear();
    }
}
