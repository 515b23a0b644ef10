/*
 * Checks the settings managers SPictureImpl, SSoundImpl, SCommonImpl, SAmbiImpl and S3DImpl. A
 * setter maps a TVGeneralDefs value to a driver value on HitvManager or CustomerSetImpl and stores
 * it in TpvTvDatabase, sometimes broadcasting an intent, and the getter maps the value back. setUp
 * removes the settings database so every test starts from default stored values. Several tests
 * fetch a manager again after setting a value, to read it back from storage.
 */
package com.bellatra.tv.tvmanager.tpvtvconfigmgr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.bellatra.tv.tvmanager.SettingsDatabase;
import com.bellatra.tv.tvmanager.TVGeneralDefs;
import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabase;
import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabaseMgr;
import com.hisilicon.android.tvapi.HitvManager;
import com.hisilicon.android.tvapi.customer.CustomerSetImpl;
import com.hisilicon.android.tvapi.impl.SourceManagerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;

    @Before
    public void setUp() {
        // The defaults that follow, such as the TV name "TV", gamma and the vivid mode's stored
        // values, hold only on a freshly created database.
        SettingsDatabase.remove();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Searches from the newest broadcast backwards, so the latest intent of an action is returned
     * even if earlier ones were sent; with none it throws, so calling it alone asserts that the
     * broadcast happened.
     */
    private Intent lastBroadcast(String action) {
        List<Intent> intents = shadowOf(app).getBroadcastIntents();
        for (int i = intents.size() - 1; i >= 0; i--) {
            if (action.equals(intents.get(i).getAction())) {
                return intents.get(i);
            }
        }
        throw new AssertionError("no broadcast " + action);
    }

    @Test
    public void pictureModeIsMappedAndBroadcastAndDatabaseValuesAreReadBack() {
        SPictureImpl picture = SPictureImpl.getPictureMgrInstance(app);

        // PICTURE_MODE_VIVID reaches the driver as 5, and the BgColor broadcast sent for a mode
        // change carries no BgColorValue extra, unlike the one setPictureBacklight sends.
        picture.setPictureMode(TVGeneralDefs.PICTURE_MODE_VIVID);
        assertEquals(5, HitvManager.getInstance().getPicture().getPictureMode());
        assertEquals(TVGeneralDefs.PICTURE_MODE_VIVID, picture.getPictureMode());
        assertFalse(lastBroadcast("com.xmic.BgColor.FunctionFlag").hasExtra("BgColorValue"));

        // the vivid mode's stored values: backlight 100, dynamic backlight and light sensor off
        assertEquals(100, picture.getPictureModeEnergyCost());
        picture.setPictureLightSensor(1);
        picture.updateArc(6);
        SPictureImpl reloaded = SPictureImpl.getPictureMgrInstance(app);
        assertEquals(1, reloaded.getPictureLightSensor());
        // With the light sensor on and the arc set to 6, the cost is expected to drop from 100 to
        // 100 * 10 * 6 / 100 = 60 in integer arithmetic.
        assertEquals(100 * 10 * 6 / 100, reloaded.getPictureModeEnergyCost());
        assertEquals(6, TpvTvDatabaseMgr.getInstance(app).queryVideoSetting().enARCType.ordinal());
        assertEquals(TpvTvDatabase.EN_MS_MPEG_NR.MS_MPEG_NR_MIDDLE.ordinal(), picture.getMpegNR());
    }

    @Test
    public void pictureDriverMappingsAndBacklightBroadcast() throws Exception {
        SPictureImpl picture = SPictureImpl.getPictureMgrInstance(app);

        // COLOR_TEMP_COOL reaches the driver as 1, while COLOR_TEMP_USER passes through unchanged.
        picture.setColorTempMode(TVGeneralDefs.COLOR_TEMP_COOL);
        assertEquals(1, HitvManager.getInstance().getPicture().getColorTemp());
        assertEquals(TVGeneralDefs.COLOR_TEMP_COOL, picture.getColorTempMode());
        picture.setColorTempMode(TVGeneralDefs.COLOR_TEMP_USER);
        assertEquals(TVGeneralDefs.COLOR_TEMP_USER, HitvManager.getInstance().getPicture().getColorTemp());
        picture.setDTVPictureMode(TVGeneralDefs.PICTURE_MODE_VIVID);
        assertEquals(5, CustomerSetImpl.getInstance().getDTVPictureMode());
        picture.setPictureBacklight(65);
        // The backlight travels as the BgColorValue extra; -1 would mean the extra is missing.
        assertEquals(65, lastBroadcast("com.xmic.BgColor.FunctionFlag").getIntExtra("BgColorValue", -1));

        picture.setVgaHPos(20);
        // setVgaAutoAdjustment returns true at once while the adjustment runs on: the status reads
        // -1 until it completes and 1 after. The loop waits up to 300 x 10 ms, and the adjustment
        // moves the H position from 20 to 50.
        assertTrue(picture.setVgaAutoAdjustment(0));
        assertEquals(-1, picture.getVgaAutoAdjustment());
        for (int i = 0; i < 300 && picture.getVgaAutoAdjustment() == -1; i++) {
            Thread.sleep(10);
        }
        assertEquals(1, picture.getVgaAutoAdjustment());
        assertEquals(50, picture.getVgaHPos());
    }

    @Test
    public void soundModeIsMappedAndNoneIMusicIsStored() {
        SSoundImpl sound = SSoundImpl.getSoundMgrInstance(app);

        // Sound mode 1 reaches the device as 4 and bass -3 as 5, and both getters convert back;
        // the 10 kHz band goes unchanged to audio effect parameter 7.
        sound.setSoundMode(1);
        assertEquals(4, CustomerSetImpl.getInstance().getTpvSoundMode());
        assertEquals(1, sound.getSoundMode());
        sound.setBass(-3);
        assertEquals(5, CustomerSetImpl.getInstance().getTpvBass());
        assertEquals(-3, sound.getBass());
        assertTrue(sound.setVolume(40));
        assertEquals(40, sound.getVolume());
        sound.setEqBand10k(6);
        assertEquals(6, HitvManager.getInstance().getAudio().getEffectParameter(7));
        assertEquals(6, sound.getEqBand10k());

        // NoneIMusic defaults to 0 and is read back through a fresh manager; the pre-KTV sound
        // mode defaults to the STANDARD ordinal.
        assertEquals(0, sound.getNoneIMusic());
        sound.setNoneIMusic(1);
        assertEquals(1, SSoundImpl.getSoundMgrInstance(app).getNoneIMusic());
        assertEquals(TpvTvDatabase.EN_SOUND_MODE.SOUND_MODE_STANDARD.ordinal(), sound.getPreKtvSoundMode());
        sound.setPreKtvSoundMode(TVGeneralDefs.SOUND_MODE_DRAMA);
        assertEquals(TVGeneralDefs.SOUND_MODE_DRAMA, SSoundImpl.getSoundMgrInstance(app).getPreKtvSoundMode());
    }

    @Test
    public void commonSettingsAreStoredInTheDatabaseAndAnnounced() {
        SCommonImpl common = SCommonImpl.getCommonInstance(app);

        assertEquals("TV", common.getTvName());
        common.setTvName("Living room");
        common.setAutoSwitchOffSetting(120);

        // Both values are read from the stored user system setting before the getters, proving
        // they were written to the database and not only kept in the manager.
        TpvTvDatabase.MS_USER_SYSTEM_SETTING stored = TpvTvDatabaseMgr.getInstance(app).queryUserSysSetting();
        assertEquals("Living room", stored.tvName);
        assertEquals(120, stored.uAutoSwitchOff);
        assertEquals("Living room", common.getTvName());
        assertEquals(120, common.getAutoSwitchOffSetting());
        lastBroadcast("com.bellatra.xmic.AUTO_SWITCHOFFTIME_CHANGED");

        // setBurnIn returns true and must send FACTORY_BURNIN_CHANGED; the burn-in flag is read
        // back through getBurnIn.
        TpvTvDatabase.FactoryBurnIn burnIn = common.getBurnIn();
        burnIn.bBurnIn = true;
        assertTrue(common.setBurnIn(burnIn));
        assertTrue(common.getBurnIn().bBurnIn);
        lastBroadcast("com.bellatra.xmic.FACTORY_BURNIN_CHANGED");
    }

    @Test
    public void gammaOutsideMinusFourToFourIsResetToZeroAndStored() {
        TpvTvDatabaseMgr database = TpvTvDatabaseMgr.getInstance(app);
        TpvTvDatabase.MS_USER_SYSTEM_SETTING setting = database.queryUserSysSetting();
        // -4 is inside the accepted range -4..4 and is returned as stored.
        setting.u8Gamma = -4;
        database.updateUserSysSetting(setting);
        assertEquals(-4, SCommonImpl.getCommonInstance(app).getGamma());

        // 5 is outside the range: getGamma returns 0 and also writes 0 back, so reading the value
        // changes the database.
        setting.u8Gamma = 5;
        database.updateUserSysSetting(setting);
        assertEquals(0, SCommonImpl.getCommonInstance(app).getGamma());
        assertEquals(0, database.queryUserSysSetting().u8Gamma);
    }

    @Test
    public void pinCodeIsPaddedToFourDigits() {
        SCommonImpl common = SCommonImpl.getCommonInstance(app);
        // The PIN reaches the device as an int, "0007" as 7, and getPinCode left-pads it to four
        // digits: "0" becomes "0000", "420" becomes "0420", and "1234" is unchanged.
        common.setPinCode("0007");
        assertEquals(7, CustomerSetImpl.getInstance().getTpvPinCode());
        assertEquals("0007", common.getPinCode());
        common.setPinCode("0");
        assertEquals("0000", common.getPinCode());
        common.setPinCode("420");
        assertEquals("0420", common.getPinCode());
        common.setPinCode("1234");
        assertEquals("1234", common.getPinCode());
    }

    @Test
    public void aspectRatioSevenDependsOnTheStorageSource() {
        SPictureImpl picture = SPictureImpl.getPictureMgrInstance(app);

        // Aspect value 7 reaches the driver as 5 on the storage source and as 3 on HDMI 1, yet
        // getAspectRatioValue reports 7 in both cases.
        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_Storage);
        picture.setAspectRatioValue(7);
        assertEquals(5, HitvManager.getInstance().getPicture().getAspect());
        assertEquals(7, picture.getAspectRatioValue());

        SourceManagerImpl.getInstance().setCurSourceId(0, TVGeneralDefs.TpvInputSource_HDMI_1);
        picture.setAspectRatioValue(7);
        assertEquals(3, HitvManager.getInstance().getPicture().getAspect());
        assertEquals(7, picture.getAspectRatioValue());
    }

    @Test
    public void ambilightValuesReachTheDevice() {
        SAmbiImpl ambi = SAmbiImpl.getCommonInstance(app);

        // Ambilight value 75 at index 3 reaches the device unchanged and reads back the same.
        assertTrue(ambi.setAmbilightValue(3, 75));
        assertEquals(75, CustomerSetImpl.getInstance().getAmbilightValue(3));
        assertEquals(75, ambi.getAmbilightValue(3));
    }

    @Test
    public void threeDSettingsAreReadFromTheDatabase() {
        S3DImpl threeD = S3DImpl.get3dMgrInstance(app);

        // On a fresh database the 3D depth and offset are at LEVEL_2, 3D-to-2D is NONE and the
        // left/right view switch is 0.
        assertEquals(TpvTvDatabase.EN_ThreeD_Video_3DDEPTH.DB_ThreeD_Video_3DDEPTH_LEVEL_2.ordinal(), threeD.get3DDepthMode());
        assertEquals(TpvTvDatabase.EN_ThreeD_Video_3DOFFSET.DB_ThreeD_Video_3DOFFSET_LEVEL_2.ordinal(), threeD.get3DOffsetMode());
        assertEquals(TVGeneralDefs.ThreeD_Video_3DTO2D_NONE, threeD.getDisplay3DTo2DMode());
        assertEquals(0, threeD.getLrViewSwitch());
    }
}
