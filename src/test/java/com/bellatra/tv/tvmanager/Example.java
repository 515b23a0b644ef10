/*
 * A Robolectric test that first sets up what is on air: a terrestrial network with three services
 * on two multiplexes, two analog signals, and main source DTV_1. It then drives TvScanManager
 * through an analog auto scan followed by a digital one, prints the channel list, and sets picture
 * and sound modes. The analog scan is polled for progress, while the digital scan reports through
 * a listener and the test blocks on a latch until the scan finishes.
 */
package com.bellatra.tv.tvmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bellatra.tv.tvmanager.tpvchannelsettingmgr.TpvTVChannel;
import com.bellatra.tv.tvmanager.tpvchannelsettingmgr.TpvTvChannelSettingMgr;
import com.bellatra.tv.tvmanager.tpvtvconfigmgr.SPictureImpl;
import com.bellatra.tv.tvmanager.tpvtvconfigmgr.SSoundImpl;
import com.bellatra.tv.tvmanager.tpvtvscanmgr.TvScanManager;
import com.hisilicon.android.tvapi.AtvChannel;
import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.impl.SourceManagerImpl;
import com.hisilicon.dtv.DTV;
import com.hisilicon.dtv.channel.Channel;
import com.hisilicon.dtv.message.IDTVListener;
import com.hisilicon.dtv.network.EnNetworkType;
import com.hisilicon.dtv.network.Multiplex;
import com.hisilicon.dtv.network.Network;
import com.hisilicon.dtv.network.service.EnServiceType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

/**
 * The library at work, as a TV settings app uses it, on Robolectric and the middleware stand-in.
 * Not part of the test run: mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // The host's part: what is on air.
        Network network = DTV.getInstance(TpvTVChannel.DTV_PLUGIN_NAME).getNetworkManager().createNetwork(EnNetworkType.TERRESTRIAL);
        // Two services share this multiplex, so a scan adds both channels from the single entry.
        Multiplex first = network.addMultiplex(474000);
        first.addService(new Channel("News 24", EnServiceType.TV));
        // The radio service is counted in getDTVProgramCount and marked (radio) in the listing.
        first.addService(new Channel("Classic Radio", EnServiceType.RADIO));
        network.addMultiplex(482000).addService(new Channel("Sport", EnServiceType.TV));
        AtvChannel atv = HitvManager.getInstance().getAtvChannel();
        // The analog auto scan finds these two signals; its printed iAnalogNum reports what it
        // found.
        atv.addSignal(175250);
        atv.addSignal(503250);
        // Window 0 is the one TpvTvInputMgr reads, so isDTV reports true from here on.
        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_DTV_1);

        // The app's part.
        Application app = RuntimeEnvironment.getApplication();
        TvScanManager scan = TvScanManager.getInstance(app);
        TVScanParam param = new TVScanParam();
        // One param object serves both scans, so it carries both the DTMB and the analog parts
        // from the start.
        param.dtmb = new TVScanParam.DTMB();
        param.analog = new TVScanParam.Analog();
        // Ordinal 0, the only mode in which a digital auto scan runs.
        int reinstall = TvInterface.EN_SCAN_MODE.E_SCAN_REINSTALL.ordinal();

        scan.TpvScanStartAutoChannelScan(reinstall, TvInterface.ScanConfig.SCAN_ANALOG, param);
        TVScanProgress progress = scan.TpvScanGetScanProgress();
        // Loops until progress reaches 100. Robolectric runs work posted to the main looper only
        // when the test idles it, so each pass idles the looper before polling again.
        while (progress.iProgress < 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            progress = scan.TpvScanGetScanProgress();
        }
        System.out.println("ATV auto scan: " + progress.iAnalogNum + " programs found");

        // Count 1, released once by EVENT_SCAN_FINISH. If that event never arrives, await blocks
        // forever.
        CountDownLatch scanEnd = new CountDownLatch(1);
        // The listener is installed before the digital scan starts, so events raised during the
        // scan reach it.
        scan.setDtvListener((messageID, param1, param2, obj) -> {
            if (messageID == IDTVListener.EVENT_SCAN_CHANNEL_FOUND) {
                // param1 carries the id of the channel just found.
                scan.getChanelById(param1);
            } else if (messageID == IDTVListener.EVENT_SCAN_FINISH) {
                scanEnd.countDown();
            }
        });
        scan.dtvAutoScanInit();
        // The demodulation mode is set on param just before the digital scan that uses it.
        param.demod = TVGeneralDefs.DemodMode_DMB_T;
        scan.TpvScanStartAutoChannelScan(reinstall, TvInterface.ScanConfig.SCAN_DIGITAL, param);
        scanEnd.await();
        System.out.println("DTV auto scan: " + scan.getDTVProgramCount() + " TV and radio channels found");
        // Called only after the finish event.
        scan.startNextAutoScan();

        for (TpvTVChannel channel : TpvTvChannelSettingMgr.getInstance(app).getAllDTVChannellist()) {
            // One is added to each logic channel number, so a channel with number 0 prints as 1.
            System.out.println("  " + (channel.getLogicChannelNumber() + 1) + "  " + channel.getServiceName()
                    + (channel.isRadio() ? " (radio)" : ""));
        }

        SPictureImpl picture = SPictureImpl.getPictureMgrInstance(app);
        picture.setPictureMode(TVGeneralDefs.PICTURE_MODE_CINEMA);
        // Printing both the constant and getPictureMode shows whether the value set is the value
        // read back.
        System.out.println("Picture mode: set " + TVGeneralDefs.PICTURE_MODE_CINEMA + " (cinema), read back " + picture.getPictureMode());
        SSoundImpl sound = SSoundImpl.getSoundMgrInstance(app);
        sound.setSoundMode(TVGeneralDefs.SOUND_MODE_CINEMA);
        // The sound mode goes through the same set-then-read check.
        System.out.println("Sound mode: set " + TVGeneralDefs.SOUND_MODE_CINEMA + " (cinema), read back " + sound.getSoundMode());
    }
}
