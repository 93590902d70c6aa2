/*
 * Finds where a car position falls on a route polyline. The LatLng overload first looks for an
 * exact match among the route points. Otherwise it converts the route and the car to DPoint, with
 * x as latitude and y as longitude, and delegates to the DPoint overload. That overload walks each
 * consecutive segment, asks pointToSegDist for the distance and the nearest point on that segment,
 * and keeps the closest segment. Coordinates are treated as flat Cartesian values.
 */
package calraro.com.leopaardapp.mapmove;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PointsUtil {

  /**
   * Returns the matching point's index with carLatlng on an exact match. Otherwise it returns the
   * nearest segment's start index with the foot point converted back to LatLng, or null when the
   * route has fewer than two points.
   */
  public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> routeLatLngs, LatLng carLatlng) {
    Pair<Integer, LatLng> targetPair;
    List<PointsUtil.DPoint> points = new ArrayList<PointsUtil.DPoint>();
    int i = 0;
    for (LatLng item : routeLatLngs) {
      points.add(new PointsUtil.DPoint(item.latitude, item.longitude));

      if (item.equals(carLatlng)) {
        targetPair = new Pair(i, carLatlng);
        return targetPair;
      }
      i = i + 1;
    }

    PointsUtil.DPoint p = new PointsUtil.DPoint(carLatlng.latitude, carLatlng.longitude);

    Pair<Integer, PointsUtil.DPoint> pairing = calShortestDistancePoint(points, p);
    if (pairing != null)
      targetPair = new Pair(pairing.first, new LatLng(pairing.second.x, pairing.second.y));
    else
      targetPair = null;

    return targetPair;
  }

  /**
   * 计算从车到路线中的某个最近的点
   */
  public static Pair<Integer, PointsUtil.DPoint> calShortestDistancePoint(List<PointsUtil.DPoint> points, PointsUtil.DPoint p) {
    // The returned index i names the segment from points[i] to points[i+1]. A vertex equal to p
    // instead returns that vertex's own index paired with p.
    Pair<Integer, PointsUtil.DPoint> targetPair;
    double minDistance = 0;
    int size = points.size();
    if (size < 2)
      return null;
    PointsUtil.DPoint A = null;
    PointsUtil.DPoint B = null;
    PointsUtil.DPoint P = p;
    Pair<Double, PointsUtil.DPoint> mp;
    targetPair = null;
    // After the first pass, the previous B becomes the next A, so each point is fetched once.
    for (int i = 0; i < points.size() - 1; i++) {
      if (i == 0) {
        A = points.get(i);
        if (A.equals(p)) {
          targetPair = new Pair(i, p);
          return targetPair;
        }
      } else
        A = B;

      B = points.get(i + 1);

      if (B.equals(p)) {
        targetPair = new Pair(i + 1, p);
        return targetPair;
      }

      mp = pointToSegDist(P.x, P.y, A.x, A.y, B.x, B.y);

      // The first segment seeds the minimum. Later segments win only on a strictly smaller
      // distance, so ties keep the earlier segment. For route (0,0),(4,0),(4,4) and car (5,1),
      // segment 0 gives (4,0) at distance 1.414 and segment 1 gives (4,1) at distance 1, so the
      // result is (1,(4,1)).
      if (targetPair == null) {
        minDistance = mp.first.doubleValue();
        targetPair = new Pair(i, mp.second);
      } else if (minDistance > mp.first.doubleValue()) {
        minDistance = mp.first.doubleValue();
        targetPair = new Pair(i, mp.second);
      }
    }

    return targetPair;
  }

  /**
   * 点到线段的距离
   */
  private static Pair<Double, PointsUtil.DPoint> pointToSegDist(double xA, double yA,
                                                                double xB, double yB,
                                                                double xC, double yC) {
    // A is the query point and B and C are the segment ends. The method returns the distance and
    // the closest point on segment BC.
    Pair<Double, PointsUtil.DPoint> distanceFoot;
    PointsUtil.DPoint foot;
    // dot is the unnormalized projection of BA onto BC. A value of zero or less puts the foot at
    // or before B, so B is nearest. A zero-length segment also lands here, because dot is then 0,
    // which avoids dividing by d2 = 0.
    double dot = (xC - xB) * (xA - xB) + (yC - yB) * (yA - yB);
    if (dot <= 0) {
      distanceFoot = new Pair(Math.sqrt((xA - xB) * (xA - xB) + (yA - yB) * (yA - yB)), new PointsUtil.DPoint(xB, yB));
      return distanceFoot;
    }

    double d2 = (xC - xB) * (xC - xB) + (yC - yB) * (yC - yB);
    // When dot reaches the squared length d2, the projection lies at or past C, so C is nearest.
    if (dot >= d2) {
      distanceFoot = new Pair(Math.sqrt((xA - xC) * (xA - xC) + (yA - yC) * (yA - yC)), new PointsUtil.DPoint(xC, yC));
      return distanceFoot;
    }

    // r in (0,1) is the fraction along B to C. For B=(0,0), C=(4,0), A=(1,3): dot=4, d2=16,
    // r=0.25, foot (1,0), distance 3.
    double r = dot / d2;
    double px = xB + (xC - xB) * r;
    double py = yB + (yC - yB) * r;
    foot = new PointsUtil.DPoint(px, py);
    double distance = Math.sqrt((xA - px) * (xA - px) + (py - yA) * (py - yA));
    distanceFoot = new Pair(distance, foot);
    return distanceFoot;
  }


  /**
   * A mutable coordinate pair; when built from LatLng, x holds latitude and y holds longitude.
   */
  public static class DPoint {
    public double x;
    public double y;

    public DPoint() {

    }

    public DPoint(double x, double y) {
      this.x = x;
      this.y = y;
    }
  }
}
