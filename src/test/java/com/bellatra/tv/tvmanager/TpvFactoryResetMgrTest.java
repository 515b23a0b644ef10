/*
 * Drives TpvFactoryResetMgr against in-process fakes of the TV API. It covers a full factory
 * restore that copies back the backup settings database and applies fixed defaults, picture and
 * sound restores, removal of analog and digital channels, and the OOBE flag written through a
 * content provider. setUp deletes both database files and clears the cached config manager before
 * every test, so values written in one test cannot carry into the next.
 */
package com.bellatra.tv.tvmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.bellatra.tv.tvmanager.tpvtvconfigmgr.SCommonImpl;
import com.bellatra.tv.tvmanager.tpvtvconfigmgr.SPictureImpl;
import com.bellatra.tv.tvmanager.tpvtvconfigmgr.SSoundImpl;
import com.hisilicon.android.tvapi.HdmiCec;
import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.PCSetting;
import com.hisilicon.android.tvapi.customer.CustomerSetImpl;
import com.hisilicon.dtv.channel.ChannelFilter;
import com.hisilicon.dtv.network.EnNetworkType;
import com.hisilicon.dtv.network.Network;
import com.hisilicon.dtv.network.service.EnServiceType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class TpvFactoryResetMgrTest {
    private Application app;

    @Before
    public void setUp() {
        // Without this, a live or backup file left by an earlier test would be present, and the
        // restore test's copy and assertions could see stale names.
        SettingsDatabase.remove();
        app = RuntimeEnvironment.getApplication();
        TpvFactoryResetMgr.clearTpvTvConfigMgrInstance();
    }

    @Test
    public void restoreFactorySettingsBringsBackTheBackupAndAppliesTheFixedDefaults() throws Exception {
        SCommonImpl common = SCommonImpl.getCommonInstance(app);
        common.getTvName();
        common.setTvName("From backup");
        SettingsDatabase.BACKUP.getParentFile().mkdirs();
        // At this point the live file holds "From backup"; REPLACE_EXISTING lets the copy
        // overwrite any backup. "Changed" is then written only to the live file, so reading "From
        // backup" after the restore proves the backup was copied over.
        Files.copy(SettingsDatabase.LIVE.toPath(), SettingsDatabase.BACKUP.toPath(), StandardCopyOption.REPLACE_EXISTING);
        common.setTvName("Changed");
        PCSetting pc = HitvManager.getInstance().getPCSetting();
        // Every value here is moved away from its default, so each assertion after the restore
        // shows a reset rather than an untouched value.
        pc.setHPosition(10);
        pc.setPhase(90);
        CustomerSetImpl.getInstance().setTpvSoundMode(5);
        CustomerSetImpl.getInstance().setTvSpeakerMode(0);
        HdmiCec.getInstance().setRemoteControl(false);

        TpvFactoryResetMgr.getInstance(app).restoreFactorySettings();

        assertEquals("From backup", common.getTvName());
        // Fixed defaults after restore: picture mode 5, PC H position and phase 50, sound mode 0,
        // CEC remote control on and TV speaker off, plus the auto switch-off broadcast.
        assertEquals(5, HitvManager.getInstance().getPicture().getPictureMode());
        assertEquals(50, pc.getHPosition());
        assertEquals(50, pc.getPhase());
        assertEquals(0, CustomerSetImpl.getInstance().getTpvSoundMode());
        assertTrue(HdmiCec.getInstance().isRemoteControl());
        assertEquals(false, HdmiCec.getInstance().isTvSpeaker());
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .map(Intent::getAction).anyMatch("com.bellatra.xmic.AUTO_SWITCHOFFTIME_CHANGED"::equals));
    }

    @Test
    public void reinstallAndPictureAndSoundRestoresPutValuesBack() {
        // This overload also takes an input source, HDMI 1, alongside the context.
        TpvFactoryResetMgr reset = TpvFactoryResetMgr.getInstance(app, TVGeneralDefs.TpvInputSource_HDMI_1);
        SPictureImpl picture = SPictureImpl.getPictureMgrInstance(app);
        SSoundImpl sound = SSoundImpl.getSoundMgrInstance(app);

        picture.setPictureBrightness(90);
        // reinstallTV on its own brings brightness back from 90 to 50.
        reset.reinstallTV();
        assertEquals(50, picture.getPictureBrightness());

        sound.setTreble(5);
        sound.setEqBand500(4);
        picture.setRedGain(200);
        picture.setPictureBrightness(72);
        // One call resets both sound and picture: treble and the 500 band go to 0, red gain to 128
        // and brightness to 50.
        reset.restorePicSoundSettings();
        assertEquals(0, sound.getTreble());
        assertEquals(0, sound.getEqBand500());
        assertEquals(128, picture.getRedGain());
        assertEquals(50, picture.getPictureBrightness());

        // both resets work under the mode set before them, which stays
        picture.setPictureMode(TVGeneralDefs.PICTURE_MODE_CINEMA);
        reset.restorePictureSettings();
        assertEquals(TVGeneralDefs.PICTURE_MODE_CINEMA, picture.getPictureMode());

        sound.setSoundMode(TVGeneralDefs.SOUND_MODE_DRAMA);
        sound.setNoneIMusic(1);
        reset.restoreSoundSettings();
        assertEquals(TVGeneralDefs.SOUND_MODE_DRAMA, sound.getSoundMode());
        // Read through a fresh getSoundMgrInstance call, so the reset must be visible through what
        // the factory returns, not only through the held instance.
        assertEquals(0, SSoundImpl.getSoundMgrInstance(app).getNoneIMusic());

        // Six personal-mode picture defaults come back, the first of them 80.
        int[] personal = reset.getPictureModePersonalDefaultPara();
        assertEquals(6, personal.length);
        assertEquals(80, personal[0]);
    }

    @Test
    public void cleanChannelRemovesAnalogAndDigitalChannels() {
        // One DTMB service on one multiplex plus one analog signal found by autoScan give one
        // channel of each kind for CleanChannel to remove.
        Network network = DtvOnAir.newNetwork(EnNetworkType.DTMB);
        DtvOnAir.service(network.addMultiplex(474000), "News", EnServiceType.TV);
        DtvOnAir.scan(network);
        HitvManager.getInstance().getAtvChannel().addSignal(175250);
        HitvManager.getInstance().getAtvChannel().autoScan();

        // Both stores are checked afterwards: the analog program count and the digital list read
        // with an empty ChannelFilter.
        TpvFactoryResetMgr.getInstance(app).CleanChannel();

        assertEquals(0, HitvManager.getInstance().getAtvChannel().getAvailProgCount());
        assertEquals(0, DtvOnAir.dtv().getChannelManager().getChannelList(new ChannelFilter()).getChannelCount());
    }

    @Test
    public void enableOOBESetsTheFlagThroughTheFactoryProvider() {
        TpvFactoryResetMgr.getInstance(app).enableOOBE();

        ShadowContentResolver.UpdateStatement update = shadowOf(app.getContentResolver()).getUpdateStatements().get(0);
        // get(0) takes the first update recorded in this test; it must target source id 0 on the
        // factory provider and set bOOBE_Action to 1.
        assertEquals(Uri.parse("content://mstar.tv.factory/adcadjust/sourceid/0"), update.getUri());
        assertEquals(1, (int) update.getContentValues().getAsInteger("bOOBE_Action"));
    }
}
