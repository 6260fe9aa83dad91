/*
 * Stand-in for the phone's traffic-stats service (INetworkStatsService), a device service that
 * Robolectric lacks. It holds the traffic records a caller adds and answers NetworkStatsManager's
 * queries from them by network type, uid and time range; the framework's own NetworkStatsManager
 * and NetworkStats code runs on top. Registered by the start command and the tests.
 */
package host;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;
import android.net.NetworkStatsHistory;
import android.net.NetworkTemplate;

import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TrafficStatsService extends INetworkStatsService.Default {
    private final List<long[]> mRecords = new ArrayList<>();

    /**
     * Registers a new, empty service as the phone's; call it before the first NetworkStatsManager
     * lookup of a test.
     */
    public static TrafficStatsService register() {
        TrafficStatsService service = new TrafficStatsService();
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class, service);
        return service;
    }

    /**
     * One record: uid, ConnectivityManager.TYPE_WIFI or TYPE_MOBILE, its time, bytes received and sent.
     */
    public synchronized void add(int uid, int networkType, long time, long rxBytes, long txBytes) {
        mRecords.add(new long[]{uid, networkType, time, rxBytes, txBytes});
    }

    /**
     * The records on the template's network within [start, end).
     */
    private synchronized List<long[]> records(NetworkTemplate template, long start, long end) {
        int type = template.getMatchRule() == NetworkTemplate.MATCH_WIFI
                ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        List<long[]> records = new ArrayList<>();
        for (long[] record : mRecords) {
            if (record[1] == type && record[2] >= start && record[2] < end) {
                records.add(record);
            }
        }
        return records;
    }

    /**
     * rx and tx bytes per uid of the records on the template's network within [start, end).
     */
    private Map<Integer, long[]> sum(NetworkTemplate template, long start, long end) {
        Map<Integer, long[]> sums = new TreeMap<>();
        for (long[] record : records(template, start, end)) {
            long[] sum = sums.computeIfAbsent((int) record[0], uid -> new long[2]);
            sum[0] += record[3];
            sum[1] += record[4];
        }
        return sums;
    }

    private static NetworkStats.Entry entry(int uid, long[] sum) {
        return new NetworkStats.Entry(NetworkStats.IFACE_ALL, uid, NetworkStats.SET_DEFAULT, NetworkStats.TAG_NONE,
                NetworkStats.METERED_NO, NetworkStats.ROAMING_NO, NetworkStats.DEFAULT_NETWORK_YES,
                sum[0], 0, sum[1], 0, 0);
    }

    @Override
    public INetworkStatsSession openSessionForUsageStats(int flags, String callingPackage) {
        return new INetworkStatsSession.Default() {
            @Override
            public NetworkStats getDeviceSummaryForNetwork(NetworkTemplate template, long start, long end) {
                long[] total = new long[2];
                for (long[] sum : sum(template, start, end).values()) {
                    total[0] += sum[0];
                    total[1] += sum[1];
                }
                return new NetworkStats(0L, 1).insertEntry(entry(NetworkStats.UID_ALL, total));
            }

            @Override
            public NetworkStats getSummaryForAllUid(NetworkTemplate template, long start, long end, boolean includeTags) {
                NetworkStats stats = new NetworkStats(0L, 1);
                for (Map.Entry<Integer, long[]> sum : sum(template, start, end).entrySet()) {
                    stats = stats.insertEntry(entry(sum.getKey(), sum.getValue()));
                }
                return stats;
            }

            @Override
            public NetworkStatsHistory getHistoryIntervalForUid(NetworkTemplate template, int uid, int set, int tag,
                                                                int fields, long start, long end) {
                // One bucket per record time, as the phone's history holds one per interval.
                NetworkStatsHistory.Builder history = new NetworkStatsHistory.Builder(end - start, 1);
                for (long[] record : records(template, start, end)) {
                    if (record[0] == uid) {
                        history.addEntry(new NetworkStatsHistory.Entry(record[2], 0, record[3], 0, record[4], 0, 0));
                    }
                }
                return history.build();
            }
        };
    }
}
