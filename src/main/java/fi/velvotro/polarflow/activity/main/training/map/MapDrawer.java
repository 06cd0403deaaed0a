/*
 * Draws an exercise's GPS data onto a map: route polylines, start and end markers, numbered lap or
 * hill markers, and a thicker highlight for one chosen hill. drawRoutesAndFitCamera is the main
 * entry point. It clears the map, draws one route or every route held by the MapDataHolder, adds
 * markers, and then fits the camera to the collected points. drawHillSegmentToMap is called
 * separately and first removes the previous highlight through the static polyline list. Lap split
 * offsets and hill times in seconds are used as indexes into the route list, so the code treats
 * each list entry as one second of the exercise.
 */
package fi.velvotro.polarflow.activity.main.training.map;

import mapinfo.MapSample;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

import fi.velvotro.polarflow.BaseApplication;
import fi.velvotro.polarflow.R;
import fi.velvotro.polarflow.core.utils.Logger;
import fi.velvotro.polarflow.models.trainingsession.DownHill;
import fi.velvotro.polarflow.models.trainingsession.Hill;
import fi.velvotro.polarflow.data.trainingsession.LapData;
import fi.velvotro.polarflow.models.trainingsession.UpHill;
import fi.velvotro.polarflow.util.TrainingAnalysisHelper;
import fi.velvotro.polarflow.util.FormatUtils;
import fi.velvotro.polarflow.view.custom.IconFont;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every member is static, and the only state is the shared list of highlighted hill polylines.
 */
abstract class MapDrawer {
    @SuppressWarnings("FieldCanBeLocal")
    private static final String TAG = "MapDrawer";
    /**
     * Polylines drawn by drawHillSegmentToMap, kept so clearHillSegments can remove them before
     * the next hill is drawn. Shared by all callers because it is static.
     */
    private static final List<Polyline> drawnPolylines = new ArrayList<>();

    /**
     * Builds the smallest bounds that contain every given point; used to report the area of a
     * drawn hill segment.
     */
    private static LatLngBounds boundsOf(List<LatLng> points) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            boundsBuilder.include(point);
        }
        return boundsBuilder.build();
    }

    /**
     * Returns the bounds of the highlighted hill. It returns null when the route is empty, when
     * the hill does not match the filter, or when the hill's time range falls outside the route.
     */
    static LatLngBounds drawHillSegmentToMap(
            @NonNull HuaweiMap map,
            @NonNull List<LatLng> latLngList,
            @NonNull Hill hill,
            long startTime,
            @NonNull TrainingAnalysisHelper.MapSampleDataType hillType) {
        Logger.debug(TAG, "drawHillSegmentToMap()");
        // Removing the earlier highlight first leaves only the latest hill highlighted.
        clearHillSegments();

        LatLngBounds hillSegmentBounds = null;
        int startPointOffsetInSeconds;
        int numOfLatLongs = latLngList.size();
        if (latLngList.size() > 0) {
            boolean isUpHill = hill instanceof UpHill;
            boolean isDownHill = hill instanceof DownHill;
            // A hill whose kind does not match an UP_HILLS or DOWN_HILLS filter draws nothing; any
            // other filter value, such as HILLS_ALL, accepts every hill.
            if ((hillType == TrainingAnalysisHelper.MapSampleDataType.UP_HILLS && !isUpHill) || (hillType == TrainingAnalysisHelper.MapSampleDataType.DOWN_HILLS && !isDownHill)) {
                return hillSegmentBounds;
            }
            int color = ContextCompat.getColor(BaseApplication.appContext, R.color.c16);
            PolylineOptions polylineOptions =
                    new PolylineOptions().color(color);
            // The polyline is added empty and given its points later. If the range check below
            // fails, it is removed from the map again.
            Polyline polyline = map.addPolyline(polylineOptions);
            polyline.setWidth(9f);
            // Each time is divided by 1000 before subtracting, which gives whole seconds since the
            // exercise start. For example, a hill start of 1,000,125,000 ms and an exercise start
            // of 1,000,000,000 ms give 1,000,125 − 1,000,000 = 125.
            startPointOffsetInSeconds = (int)((hill.getStartTime() / 1000) - (startTime / 1000));
            int endPointOffsetInSeconds = (int)((hill.getEndTime() / 1000) - (startTime / 1000));

            // Both offsets must lie strictly between 0 and the list size. With 300 points, start
            // 125 and end 180 add the 56 points from 125 to 180 inclusive, while a start of 0 or
            // an end of 300 rejects the hill.
            if (startPointOffsetInSeconds > 0 && startPointOffsetInSeconds < numOfLatLongs && endPointOffsetInSeconds > 0 && endPointOffsetInSeconds < numOfLatLongs) {
                for (int i = startPointOffsetInSeconds; i <= endPointOffsetInSeconds; i++) {
                    polylineOptions.add(latLngList.get(i));
                }
                polyline.setPoints(polylineOptions.getPoints());
                // Only polylines that stay on the map are recorded for later removal.
                drawnPolylines.add(polyline);
                hillSegmentBounds = boundsOf(polylineOptions.getPoints());
            } else {
                polyline.remove();
            }
        } else {
            Logger.warn(TAG, "Empty latitude longitude list");
        }
        return hillSegmentBounds;
    }

    /**
     * Adds a numbered circle marker at the start point of each hill that passes the filter, and
     * tags it with a MapSample holding the hill's summary.
     */
    private static void drawHillMarkersToMap(
            @NonNull HuaweiMap map,
            @NonNull List<LatLng> latLngList,
            @Nullable List<Hill> hillList,
            long startTime,
            @NonNull TrainingAnalysisHelper.MapSampleDataType mapSampleDataType) {
        Logger.debug(TAG, "drawHillStartAndEndPositionsToMap");
        if (latLngList.size() > 0) {
            Bitmap baseHillBitmap = FormatUtils.drawableToBitmap(ContextCompat.getDrawable(BaseApplication.appContext,R.drawable.base_circle));
            int numberOfUpHills = 0;
            int numberOfDownHills = 0;
            int listSize = latLngList.size();
            for (Hill hill : hillList) {
                boolean isUpHill = hill instanceof UpHill;
                boolean isDownHill = hill instanceof DownHill;
                // The counters run before the filter, so uphill and downhill numbers count every
                // hill of that kind in list order. For [up, down, up], the third hill is uphill
                // number 2 even when downhills are hidden.
                if (isUpHill) {
                    numberOfUpHills++;
                } else if (isDownHill) {
                    numberOfDownHills++;
                }
                if ((mapSampleDataType == TrainingAnalysisHelper.MapSampleDataType.UP_HILLS && !isUpHill) || (mapSampleDataType == TrainingAnalysisHelper.MapSampleDataType.DOWN_HILLS && !isDownHill)) {
                    continue;
                }

                // Uses the same seconds offset as drawHillSegmentToMap; a hill starting at offset
                // 0 or beyond the route end gets no marker.
                final int startPointOffsetInSeconds = (int) ((hill.getStartTime() / 1000) - (startTime / 1000));
                if (startPointOffsetInSeconds > 0 && startPointOffsetInSeconds < listSize) {
                    LatLng latLng = latLngList.get(startPointOffsetInSeconds);
                    Marker hillMarker = map.addMarker(new MarkerOptions()
                            .position(latLng)
                            .title("hill start" + hill.getOrder())
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(FormatUtils.drawNumberOnBitmap(baseHillBitmap,
                                    hill.getOrder(),
                                    BaseApplication.appContext.getResources().getDimension(R.dimen.lap_marker_font_size),
                                    Color.BLACK))));

                    // The title joins the hill's overall order with its per-kind count.
                    String mapTitle = BaseApplication.appContext.getString(R.string.exercise_hill_number, String.valueOf(hill.getOrder()));
                    if (isUpHill)
                        mapTitle += " (" + BaseApplication.appContext.getString(R.string.exercise_hill_uphill_number, String.valueOf(numberOfUpHills)) + ")";
                    else if (isDownHill)
                        mapTitle += " (" + BaseApplication.appContext.getString(R.string.exercise_hill_downhill_number, String.valueOf(numberOfDownHills)) + ")";

                    // Duration is converted from milliseconds to seconds for the MapSample.
                    hillMarker.setTag(new MapSample(mapTitle, hill.getDistance(), hill.getDuration() / 1000, hill.getHr(), (float) (hill.getSpeed()), hill.getOrder()));
                }
            }
        } else {
            Logger.warn(TAG, "Empty latitude longitude list");
        }
    }

    /**
     * Adds a numbered marker at each lap split offset and tags it with that lap's data from the
     * holder when the lap is found.
     */
    private static void drawLapMarkersToMap(
            @NonNull HuaweiMap map,
            @NonNull List<LatLng> latLngList,
            @NonNull List<Integer> lapAutoSplitList,
            @NonNull TrainingAnalysisHelper.MapSampleDataType lapType,
            @NonNull MapDataHolder mapDataHolder,
            int position) {
        int lap;
        if (latLngList.size() > 0) {
            Bitmap baseLapBitmap = FormatUtils.drawableToBitmap(ContextCompat.getDrawable(BaseApplication.appContext,R.drawable.base_circle));
            LatLng latLng;
            final int listSize = latLngList.size();
            for (int i = 0; i < lapAutoSplitList.size(); i++) {
                final int startPointOffsetInSeconds = lapAutoSplitList.get(i);
                if (startPointOffsetInSeconds > 0 && startPointOffsetInSeconds < listSize) {
                    // Lap numbers come from the position in the split list, not from the count of
                    // drawn markers. For splits [0, 60, 120], the first split is skipped and the
                    // markers read 2 and 3.
                    lap = i + 1;
                    latLng = latLngList.get(startPointOffsetInSeconds);
                    final Marker lapMarker = map.addMarker(new MarkerOptions()
                            .position(latLng)
                            .title("lap" + lap)
                            .anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory.fromBitmap(FormatUtils.drawNumberOnBitmap(baseLapBitmap, lap, BaseApplication.appContext.getResources().getDimension(R.dimen.lap_marker_font_size),
                                    Color.BLACK))));
                    LapData lapData = mapDataHolder.getLapBySplitTime(position, startPointOffsetInSeconds, lapType);
                    // Without lap data the marker is still shown but carries no tag.
                    if (lapData != null) {
                        String mapTitle = BaseApplication.appContext.getString(R.string.exercise_lap_number, String.valueOf(lap));
                        lapMarker.setTag(new MapSample(mapTitle, lapData.getDistance(), lapData.getDurationInMillis() / 1000, lapData.getAverageHeartRate(), lapData.getAverageSpeed()));
                    }
                }
            }
        }
    }

    /**
     * Returns the camera update that was applied, or null when building the bounds or moving the
     * camera threw.
     */
    static CameraUpdate drawRoutesAndFitCamera(
            @NonNull HuaweiMap map,
            @NonNull MapDataHolder mapDataHolder,
            int position,
            @NonNull TrainingAnalysisHelper.MapSampleDataType lapType,
            int width, int height) {
        // The LatLngBounds.Builder object is used to collect extra points for setting starting map view
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        // Clearing removes every earlier polyline and marker, so drawing always starts from an
        // empty map.
        map.clear();

        // Position -1 selects every exercise; any other value picks one exercise and also adds its
        // lap or hill markers.
        if (position == -1) {
            // Get GPS route points from all exercises
            List<List<LatLng>> mapPoints = mapDataHolder.getAllRoutes();
            int exerciseCount = mapPoints.size();

            Logger.debug("MapDrawer", "Draw routes of all exercises ");
            for (int exerciseNumber = 0; exerciseNumber < exerciseCount; exerciseNumber++) {
                if (mapDataHolder.hasRoute(exerciseNumber)) {
                    drawRouteToMap(map, mapPoints.get(exerciseNumber), boundsBuilder);
                }
            }

            // Markers are drawn in a second pass, after all routes. The first exercise gets the
            // exercise-start icon and later ones the lap-start icon; only the last exercise gets
            // the exercise-end icon.
            for (int exerciseNumber = 0; exerciseNumber < exerciseCount; exerciseNumber++) {
                if (mapDataHolder.hasRoute(exerciseNumber)) {
                    int startMarkerId = R.drawable.exercisedetails_startlap_marker;
                    int endMarkerId = R.drawable.exercisedetails_endlap_marker;
                    if (exerciseNumber == 0) {
                        startMarkerId = R.drawable.exercisedetails_startexercise_marker;
                    } else {
                        startMarkerId = R.drawable.exercisedetails_startlap_marker;
                    }
                    // When only one exercise exists, it is both first and last.
                    if (exerciseNumber == exerciseCount - 1){
                        endMarkerId = R.drawable.exercisedetails_endexercise_marker;
                    }
                    long sportId = sportIdOf(mapDataHolder, exerciseNumber);
                    drawStartAndEndMarkers(map, mapPoints.get(exerciseNumber), sportId, startMarkerId, endMarkerId);
                }
            }
        } else {
            // Get GPS route points from single exercise
            List<LatLng> mapPoints = mapDataHolder.getRoute(position);
            drawRouteToMap(map, mapPoints, boundsBuilder);

            long sportId = sportIdOf(mapDataHolder, position);
            drawStartAndEndMarkers(map, mapPoints, sportId,
                    R.drawable.exercisedetails_startexercise_marker,
                    R.drawable.exercisedetails_endexercise_marker);
            drawSegmentMarkers(mapPoints, map, mapDataHolder, position, lapType);
        }
        Logger.debug(TAG, "Try to update camera position");
        CameraUpdate cameraUpdate = null;
        // Move camera so that it's centered to the route and don't crash if exception is thrown
        try {
            // 80 is the padding in pixels kept around the bounds inside the given view size.
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), width, height, 80);
            map.moveCamera(cameraUpdate);
        } catch (Exception e) {
            Logger.error(TAG, "Exception while moving camera: ", e);
         }
        return  cameraUpdate;
    }

    /**
     * Draws one route as a polyline and adds each point to the shared bounds builder; an empty
     * list draws nothing and leaves the bounds unchanged.
     */
    private static void drawRouteToMap(@NonNull HuaweiMap map, @NonNull List<LatLng> latLngList, @NonNull LatLngBounds.Builder boundsBuilder) {
        Logger.debug(TAG, "drawRouteToMap ");
        if (latLngList.size() > 0) {
            Logger.debug(TAG, "parameters OK ");
            int color = ContextCompat.getColor(BaseApplication.appContext, R.color.c5);
            PolylineOptions polylineOptions =
                    new PolylineOptions().color(color);
            // The polyline is added empty and receives its points once the loop has collected
            // them.
            Polyline polyline = map.addPolyline(polylineOptions);
            polyline.setWidth(6f);
            int numberOfLatLongs = latLngList.size();
            for (int i = 0; i < numberOfLatLongs; i++) {
                LatLng latLng = latLngList.get(i);
                polylineOptions.add(latLng);
                boundsBuilder.include(latLng);
            }
            polyline.setPoints(polylineOptions.getPoints());
        } else {
            Logger.warn(TAG, "Empty latitude longitude list");
        }
    }

    /**
     * Picks one kind of marker for a single exercise. With a filter set, only the matching kind is
     * drawn, and only if it has data. With NONE, auto laps take precedence over manual laps, which
     * take precedence over hills, and hills are then drawn unfiltered.
     */
    private static void drawSegmentMarkers(
            @NonNull List<LatLng> latLngList,
            @NonNull HuaweiMap map,
            @NonNull MapDataHolder mapDataHolder,
            int position,
            @NonNull TrainingAnalysisHelper.MapSampleDataType lapType) {
        List<Integer> lapAutoSplitList = mapDataHolder.getAutoLapSplits(position);
        List<Integer> lapManualSplitList = mapDataHolder.getManualLapSplits(position);
        List<Hill> hills = mapDataHolder.getExtras(position);
        long startTime = mapDataHolder.getStartMillis(position);

        boolean isAutoLap = lapType == TrainingAnalysisHelper.MapSampleDataType.AUTO_LAPS;
        boolean isManualLap = lapType == TrainingAnalysisHelper.MapSampleDataType.MANUAL_LAPS;
        boolean isHill = lapType == TrainingAnalysisHelper.MapSampleDataType.HILLS_ALL || lapType == TrainingAnalysisHelper.MapSampleDataType.DOWN_HILLS || lapType == TrainingAnalysisHelper.MapSampleDataType.UP_HILLS;

        if (lapType != TrainingAnalysisHelper.MapSampleDataType.NONE) {
            if (isAutoLap && lapAutoSplitList.size() > 0) {
                drawLapMarkersToMap(map, latLngList, lapAutoSplitList, lapType, mapDataHolder, position);
            } else if (isManualLap && lapManualSplitList.size() > 0) {
                drawLapMarkersToMap(map, latLngList, lapManualSplitList, lapType, mapDataHolder, position);
            } else if (isHill && hills.size() > 0) {
                drawHillMarkersToMap(map, latLngList, hills, startTime, lapType);
            }
        } else {
            if (lapAutoSplitList.size() > 0) {
                drawLapMarkersToMap(map, latLngList, lapAutoSplitList, lapType, mapDataHolder, position);
            } else if (lapManualSplitList.size() > 0) {
                drawLapMarkersToMap(map, latLngList, lapManualSplitList, lapType, mapDataHolder, position);
            } else if (hills.size() > 0) {
                drawHillMarkersToMap(map, latLngList, hills, startTime, lapType);
            }
        }
    }

    /**
     * Puts a start marker on the first point and an end marker on the last point. The start marker
     * is the start icon with the sport's icon-font glyph centred on it. With a single point, both
     * markers sit at the same spot.
     */
    private static void drawStartAndEndMarkers(
            @NonNull HuaweiMap map,
            @NonNull List<LatLng> latLngList,
            long sportId,
            int startMarkerResourceId,
            int endMarkerResourceId) {
        if (latLngList.size() > 0) {
            Bitmap baseBitmap = FormatUtils.drawableToBitmap(ContextCompat.getDrawable(BaseApplication.appContext,startMarkerResourceId));
            int textColor = Color.WHITE;
            int fontSize = BaseApplication.appContext.getResources().getDimensionPixelSize(R.dimen.start_marker_font_size);
            String iconFontCode = IconFont.codeToSymbolString((int) sportId);
            Bitmap textBitmap = FormatUtils.renderTextBitmap(BaseApplication.appContext, iconFontCode, fontSize, textColor);
            LatLng latLng = latLngList.get(0);
            // If either bitmap cannot be made, the start marker is skipped, but the end marker is
            // still attempted.
            if (baseBitmap != null && textBitmap != null) {
                map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title("start")
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(FormatUtils.overlayBitmapCentered(baseBitmap, textBitmap))));
            }

            Bitmap baseBitmap2 = FormatUtils.drawableToBitmap(ContextCompat.getDrawable(BaseApplication.appContext,endMarkerResourceId));
            LatLng latLng2 = latLngList.get(latLngList.size() - 1);
            if (baseBitmap2 != null) {
                map.addMarker(new MarkerOptions()
                        .position(latLng2)
                        .title("end")
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromBitmap(baseBitmap2)));
            }
        }
    }

    /**
     * Removes the polylines from the map and empties the list.
     */
    static void clearHillSegments() {
        @Nullable Iterator<Polyline> polylineIterator = drawnPolylines.iterator();
        while (polylineIterator.hasNext()) {
            Polyline polyline = polylineIterator.next();
            polyline.remove();
        }
        // Emptying the list after removal means a second call removes nothing.
        drawnPolylines.clear();
    }

    /**
     * Reads the sport id whose glyph labels the start marker.
     */
    private static long sportIdOf(MapDataHolder mapData, int position) {
        return mapData.getSportId(position);
    }
}
