/*
 * Drives TvScanManager through digital, analog and combined scans against networks built with
 * DtvOnAir and two analog signals on HitvManager's ATV channel. Scans run on another thread. Their
 * events reach the app's IDTVListener, which records the channel IDs found and whether a scan is
 * running at each progress event, and releases a semaphore at the end. The progress returned by
 * TpvScanGetScanProgress changes only when the tasks posted to the main looper run, so tests idle
 * or step that looper before reading it.
 */
package com.bellatra.tv.tvmanager.tpvtvscanmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;

import com.bellatra.tv.tvmanager.DtvOnAir;
import com.bellatra.tv.tvmanager.TVGeneralDefs;
import com.bellatra.tv.tvmanager.TVScanParam;
import com.bellatra.tv.tvmanager.TVScanProgress;
import com.bellatra.tv.tvmanager.TvInterface;
import com.hisilicon.android.tvapi.AtvChannel;
import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.impl.SourceManagerImpl;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.channel.ChannelFilter;
import com.hisilicon.dtv.channel.ChannelList;
import com.hisilicon.dtv.channel.EnTVRadioFilter;
import com.hisilicon.dtv.message.IDTVListener;
import com.hisilicon.dtv.network.EnNetworkType;
import com.hisilicon.dtv.network.Multiplex;
import com.hisilicon.dtv.network.Network;
import com.hisilicon.dtv.network.service.EnServiceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TvScanManagerTest {
    private Application app;
    private TvScanManager scan;
    /**
     * One permit per scan end; awaitScanEnd takes one, so each scan a test waits for must finish
     * exactly once.
     */
    private final Semaphore finished = new Semaphore(0);
    private final List<Integer> found = new ArrayList<Integer>();
    private final List<Boolean> runningDuringScan = new ArrayList<Boolean>();

    /** The listener an app hands to setDtvListener: it counts each channel and waits for the end. */
    private final IDTVListener listener = new IDTVListener() {
        public void notifyMessage(int messageID, int param1, int param2, Object obj) {
            if (messageID == EVENT_SCAN_CHANNEL_FOUND) {
                found.add(param1);
                // Looks the channel up from inside the callback, while the scan is still running.
                scan.getChanelById(param1);
            } else if (messageID == EVENT_SCAN_PROGRESS) {
                // Recorded so tests can check isScanRuning is true while progress is being
                // reported.
                runningDuringScan.add(scan.isScanRuning());
            } else if (messageID == EVENT_SCAN_FINISH) {
                finished.release();
            }
        }
    };

    private AtvChannel atv;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        scan = TvScanManager.getInstance(app);
        scan.setDtvListener(listener);
        atv = HitvManager.getInstance().getAtvChannel();
        // These two signals, at 461250 and 863250 kHz, are the analog programs every analog pass
        // finds.
        atv.addSignal(461250);
        atv.addSignal(863250);
    }

    private static TVScanParam param(int demod) {
        TVScanParam param = new TVScanParam();
        // Both parameter sections are always created; their frequency fields keep their defaults
        // unless a test sets them.
        param.demod = demod;
        param.dtmb = new TVScanParam.DTMB();
        param.analog = new TVScanParam.Analog();
        return param;
    }

    private void awaitScanEnd() throws InterruptedException {
        // Fails the test if the end of the scan does not arrive within 10 seconds.
        assertTrue(finished.tryAcquire(10, TimeUnit.SECONDS));
    }

    private static List<String> channelNames() {
        List<String> names = new ArrayList<String>();
        ChannelList list = DtvOnAir.dtv().getChannelManager().getChannelList(new ChannelFilter());
        for (int i = 0; i < list.getChannelCount(); i++) {
            names.add(list.getChannelByIndex(i).getChannelName());
        }
        return names;
    }

    /** News and Sport on two multiplexes of a new network of the type, watched on the DTV input. */
    private static void newsAndSportOnAir(EnNetworkType type) {
        Network network = DtvOnAir.newNetwork(type);
        DtvOnAir.service(network.addMultiplex(474000), "News", EnServiceType.TV);
        DtvOnAir.service(network.addMultiplex(482000), "Sport", EnServiceType.TV);
        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_DTV_1);
    }

    private void startDtvAutoScan(TvInterface.ScanConfig config, int demod) {
        // dtvAutoScanInit is called before every auto scan, which is then started in reinstall
        // mode.
        scan.dtvAutoScanInit();
        scan.TpvScanStartAutoChannelScan(TvInterface.EN_SCAN_MODE.E_SCAN_REINSTALL.ordinal(), config, param(demod));
    }

    /** Starts an auto scan that the app's DTV listener stops at its first progress event. */
    private void startAutoScanStoppedAtFirstProgress(TvInterface.ScanConfig config) throws InterruptedException {
        Semaphore stopped = new Semaphore(0);
        // Replaces the recording listener, so found and finished are not updated by this scan; the
        // stop is issued from inside the scan's own progress callback.
        scan.setDtvListener((messageID, param1, param2, obj) -> {
            if (messageID == IDTVListener.EVENT_SCAN_PROGRESS) {
                scan.dtvAutoStopScan();
                stopped.release();
            }
        });
        startDtvAutoScan(config, TVGeneralDefs.DemodMode_DMB_T);
        assertTrue(stopped.tryAcquire(10, TimeUnit.SECONDS));
    }

    /** Runs the main looper until the posted scan events report the end of the scan. */
    private TVScanProgress progressAtEnd() throws InterruptedException {
        // Up to 500 rounds of 10 ms; each round runs the posted tasks and then reads the progress,
        // and 100 marks the end.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            TVScanProgress progress = scan.TpvScanGetScanProgress();
            if (progress.iProgress == 100) {
                return progress;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("scan did not end");
    }

    @Test
    public void dtvAutoScanFindsTheServicesOnAirSavesAndPlaysTheFirstTvChannel() throws Exception {
        Network network = DtvOnAir.newNetwork(EnNetworkType.DTMB);
        Multiplex first = network.addMultiplex(474000);
        DtvOnAir.service(first, "Radio One", EnServiceType.RADIO);
        DtvOnAir.service(first, "News", EnServiceType.TV);
        DtvOnAir.service(network.addMultiplex(482000), "Sport", EnServiceType.TV);
        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_DTV_1);

        startDtvAutoScan(TvInterface.ScanConfig.SCAN_DIGITAL, TVGeneralDefs.DemodMode_DMB_T);
        awaitScanEnd();

        // All three services are found, including the radio service; at the end iDTVTVNum reports
        // 3, the same as the total, while iDTVRadioNum counts the one radio service.
        assertEquals(3, found.size());
        assertEquals(3, scan.getDTVProgramCount());
        assertEquals(true, runningDuringScan.get(0));
        TVScanProgress progress = progressAtEnd();
        assertEquals(3, progress.iDTVTVNum);
        assertEquals(1, progress.iDTVRadioNum);
        assertFalse(scan.isScanRuning());

        // found.get(1) is News because Radio One was added first on the first multiplex; the
        // next-scan step puts News' ID in firstchannelid, sets the TV filter and plays News on the
        // first player.
        scan.startNextAutoScan();
        Channel news = DtvOnAir.dtv().getChannelManager().getChannelByID(found.get(1));
        assertEquals("News", news.getChannelName());
        assertEquals(String.valueOf(news.getChannelID()), SystemProperties.get("firstchannelid"));
        assertEquals(EnTVRadioFilter.TV, DtvOnAir.dtv().getChannelManager().getChannelServiceTypeMode());
        assertEquals(news, DtvOnAir.dtv().getPlayerManager().getPlayers().get(0).getCurrentChannel());
        assertTrue(scan.returnResult());
    }

    @Test
    public void dtvAutoScanStoppedPartWayIsNotRunning() throws Exception {
        newsAndSportOnAir(EnNetworkType.DTMB);

        startAutoScanStoppedAtFirstProgress(TvInterface.ScanConfig.SCAN_DIGITAL);
        // Stopping at the first progress keeps only the channel of the multiplex already scanned
        // and leaves no scan running.
        assertFalse(scan.isScanRuning());
        assertEquals(List.of("News"), channelNames());
    }

    @Test
    public void cableScanPolledForItsStatusRunsToTheEnd() throws Exception {
        newsAndSportOnAir(EnNetworkType.CABLE);

        // The same two services on a cable network, scanned with the DVB-C demod, run to the end
        // and give both channels.
        startDtvAutoScan(TvInterface.ScanConfig.SCAN_DIGITAL, TVGeneralDefs.DemodMode_DVB_C);
        awaitScanEnd();
        assertEquals(true, runningDuringScan.get(0));
        assertEquals(List.of("News", "Sport"), channelNames());
    }

    @Test
    public void digitalAndAnalogScanRunsTheDigitalPassThenTheAnalogPass() throws Exception {
        Network network = DtvOnAir.newNetwork(EnNetworkType.DTMB);
        DtvOnAir.service(network.addMultiplex(474000), "News", EnServiceType.TV);
        DtvOnAir.service(network.addMultiplex(482000), "Radio One", EnServiceType.RADIO);

        startDtvAutoScan(TvInterface.ScanConfig.SCAN_DIGITAL_ANALOG, TVGeneralDefs.DemodMode_DMB_T);
        List<Integer> progresses = new ArrayList<Integer>();
        // Steps the looper one task at a time and records the progress after each task, so the
        // order in which values appear can be checked.
        for (int i = 0; i < 500 && !progresses.contains(100); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
                progresses.add(scan.TpvScanGetScanProgress().iProgress);
            }
        }
        // the digital pass ends at 50, the first analog program at 461250 kHz comes after it, then the end
        int firstAnalog = progresses.indexOf(50 + (461250 - 46250) * 100 / (877250 - 46250) / 2);
        assertTrue(progresses.toString(), progresses.indexOf(50) >= 0 && progresses.indexOf(50) < firstAnalog);
        assertTrue(progresses.toString(), firstAnalog < progresses.indexOf(100));
        TVScanProgress progress = scan.TpvScanGetScanProgress();
        // Both passes count: two digital channels (one TV, one radio) and both analog programs.
        assertEquals(2, progress.iDTVTVNum);
        assertEquals(1, progress.iDTVRadioNum);
        assertEquals(2, progress.iAnalogNum);
    }

    @Test
    public void dtvManualScanAfterAStoppedDigitalAndAnalogScanLeavesTheAnalogProgramsAlone() throws Exception {
        newsAndSportOnAir(EnNetworkType.DTMB);
        // A combined scan is stopped at its first progress event and its posted tasks are drained
        // before the analog programs are cleared.
        startAutoScanStoppedAtFirstProgress(TvInterface.ScanConfig.SCAN_DIGITAL_ANALOG);
        shadowOf(Looper.getMainLooper()).idle();
        scan.setDtvListener(null);
        atv.clearAll();

        // The manual scan gets the recording listener directly, since the manager's own listener
        // was set to null.
        scan.startDigitalScanTest(listener, 52500); // RF channel 1: the first multiplex
        awaitScanEnd();
        shadowOf(Looper.getMainLooper()).idle();
        // The digital-only manual scan must not bring back analog programs, so the count stays 0.
        assertEquals(0, atv.getAvailProgCount());
    }

    @Test
    public void dtvManualScanRescansOnlyTheMultiplexOfTheFrequency() throws Exception {
        // only the listener handed to each test scan hears it
        scan.setDtvListener(null);
        Network network = DtvOnAir.newNetwork(EnNetworkType.DTMB);
        int[] rfFrequencies = {52500, 60500, 68500, 80000, 88000, 171000, 179000, 187000, 195000, 203000, 211000,
                219000, 474000, 482000};
        // Fourteen multiplexes at the listed frequencies, but only indexes 0, 6, 12 and 13 carry a
        // service, named RF1, RF7, RF13 and RF14.
        for (int i = 0; i < rfFrequencies.length; i++) {
            Multiplex multiplex = network.addMultiplex(rfFrequencies[i]);
            if (i == 0 || i == 6 || i >= 12) {
                DtvOnAir.service(multiplex, "RF" + (i + 1), EnServiceType.TV);
            }
        }

        // Each test scan at one multiplex's frequency adds only that multiplex's service, in the
        // order scanned.
        for (int frequency : new int[] {52500, 179000, 474000, 482000}) {
            scan.startDigitalScanTest(listener, frequency);
            awaitScanEnd();
        }
        assertEquals(List.of("RF1", "RF7", "RF13", "RF14"), channelNames());

        // After a single-channel scan set to 300000 kHz, a test scan at 52000 kHz, 500 kHz below
        // RF1, rescans RF1's multiplex. RF1 is removed and added again at the end, and found grows
        // to 5.
        TVScanParam outside = param(TVGeneralDefs.DemodMode_DMB_T);
        outside.dtmb.iFreq = 300000;
        scan.TpvScanStartSingleChannelScan(false, outside);
        scan.startDigitalScanTest(listener, 52000);
        awaitScanEnd();
        assertEquals(List.of("RF7", "RF13", "RF14", "RF1"), channelNames());
        assertEquals(5, found.size());

        // After a single-channel scan set to 490000 kHz, where no multiplex is on air, a test scan
        // at 474000 moves RF13 to the end in the same way.
        TVScanParam noMultiplex = param(TVGeneralDefs.DemodMode_DMB_T);
        noMultiplex.dtmb.iFreq = 490000; // RF channel 15
        scan.TpvScanStartSingleChannelScan(false, noMultiplex);
        scan.startDigitalScanTest(listener, 474000);
        awaitScanEnd();
        assertEquals(List.of("RF7", "RF14", "RF1", "RF13"), channelNames());
    }

    @Test
    public void atvAutoScanReportsProgressThenTheProgramsFound() throws Exception {
        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_ATV);

        scan.TpvScanStartAutoChannelScan(TvInterface.EN_SCAN_MODE.E_SCAN_REINSTALL.ordinal(),
                TvInterface.ScanConfig.SCAN_ANALOG, param(TVGeneralDefs.DemodMode_ANALOG));
        // the first progress: the program found at 461250 kHz
        int firstProgress = 0;
        for (int i = 0; i < 500 && firstProgress == 0; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
                firstProgress = scan.TpvScanGetScanProgress().iProgress;
            }
        }
        // The first progress comes from the program at 461250 kHz: 415000 * 100 / 831000 = 49 in
        // integer arithmetic.
        assertEquals((461250 - 46250) * 100 / (877250 - 46250), firstProgress);

        TVScanProgress progress = progressAtEnd();
        assertEquals(2, progress.iAnalogNum);
        assertEquals(2, atv.getAvailProgCount());
        assertFalse(scan.isScanRuning());
    }

    @Test
    public void atvManualScanFineTuneAndCancel() throws Exception {
        atv.clearAll();
        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_ATV);

        TVScanParam param = param(TVGeneralDefs.DemodMode_ANALOG);
        param.analog.startFreq = 600000;
        // A manual search upward from 600000 kHz finds the 863250 signal and stores it as one
        // program; the loop waits up to 500 x 10 ms for it.
        scan.TpvScanAtvManualSearch(true, param);
        for (int i = 0; i < 500 && atv.getAvailProgCount() == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, atv.getAvailProgCount());
        assertEquals(863250, scan.TpvScanGetCurrentAtvFrequency());

        // Fine-tuning with 600000 returns 863250 and leaves the tuner 62 below it; 900000 puts the
        // tuner back on 863250.
        assertEquals(863250, scan.TpvScanFineTune(600000));
        assertEquals(863250 - 62, atv.getCurrentFrequency());
        scan.TpvScanFineTune(900000);
        assertEquals(863250, atv.getCurrentFrequency());

        scan.TpvScanCancelScan();
        // The cancel must leave CHANNEL_UPDATE as the latest broadcast.
        Intent update = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(scan.CHANNEL_UPDATE, update.getAction());
    }

    @Test
    public void analogColourAndSoundSystemsAreMappedToTheTuner() {
        // Video system 4 reaches the tuner as colour system 3 and 3 as 7, while the getter returns
        // the app value each time.
        scan.TpvSetAnalogVideoSystem(4);
        assertEquals(3, atv.getColorSystem());
        assertEquals(4, scan.TpvGetAnalogVideoSystem());
        scan.TpvSetAnalogVideoSystem(3);
        assertEquals(7, atv.getColorSystem());
        assertEquals(3, scan.TpvGetAnalogVideoSystem());
        scan.TpvSetAnalogVideoSystem(1);
        assertEquals(1, scan.TpvGetAnalogVideoSystem());

        // Each row is {sound system set, value written to the tuner, value read back}; 0 and 9
        // read back as 2 and 0, the others as themselves.
        int[][] soundSystems = {{0, 2, 2}, {1, 3, 1}, {2, 0, 2}, {3, 10, 3}, {4, 4, 4}, {9, 9, 0}};
        for (int[] system : soundSystems) {
            scan.TpvSetAnalogSoundSystem(system[0]);
            assertEquals(system[1], atv.getAudioSystem());
            assertEquals(system[2], scan.TpvGetAnalogSoundSystem());
        }
    }
}
