package com.bellatra.tv.tvmanager.tpvtvconfigmgr;

import android.content.Context;

import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabase;
import com.bellatra.tv.tvmanager.tpvtvdatabasemgr.TpvTvDatabaseMgr;

/**
 * The Class S3DImpl.
 */
public class S3DImpl {
    /**
     * Holds the most recently created instance. get3dMgrInstance replaces it on every call.
     */
    private static S3DImpl threedMgrImpl = null;
    
    /**
     * The database mgr impl.
     */
    private TpvTvDatabaseMgr databaseMgrImpl = null;
    /**
     * The 3D settings read from the database.
     */
    private TpvTvDatabase.ThreeD_Video_MODE ThreeDSetting = null; 
    /**
     * Whether the left and right views are exchanged.
     */
    private boolean LR_Flag = false;
    /**
     * Whether 2D-to-3D conversion is on.
     */
    private boolean Flag_2Dto3D = false;
    
    /**
     * Creates a new 3D manager instance.
     *
     * @param context the context
     * @return the 3D manager instance
     */
    protected static S3DImpl get3dMgrInstance(Context context){
            // A new instance is built on every call, so LR_Flag and Flag_2Dto3D start false again
            // each time, and callers holding an older instance do not share its state.
            threedMgrImpl = new S3DImpl(context);
        return threedMgrImpl;
    }
    
    /**
     * Instantiates a new S3DImpl.
     *
     * @param context the context
     */
    private S3DImpl(Context context) {

        System.out.println("===============S3DImpl Constructor called=====================");
        databaseMgrImpl = TpvTvDatabaseMgr.getInstance(context);
        ThreeDSetting = databaseMgrImpl.queryThreeDVideoMode();
    }
 
    /**
     * Sets the 3D depth mode.
     *
     * @param mode3DDepth the new 3D depth mode
     * @return true, if successful
     */
    public boolean set3DDepthMode(int mode3DDepth){
    	return true;
    }
    
    /**
     * Gets the 3D depth mode.
     *
     * @return the int
     */
    public int get3DDepthMode(){
    	// The result is the enum ordinal, so reordering the constants of the depth enum changes
    	// the number callers receive.
    	return ThreeDSetting.eThreeDVideo3DDepth.ordinal();
    }
    
    /**
     * Sets the 3D offset mode.
     *
     * @param mode3DOffset the new 3D offset mode
     * @return true, if successful
     */
    public boolean set3DOffsetMode(int mode3DOffset){
    	return true;
    }
    
    /**
     * Gets the 3D offset mode.
     *
     * @return the int
     */
    public int get3DOffsetMode(){
    	// The result is an ordinal, just as in get3DDepthMode.
    	return ThreeDSetting.eThreeDVideo3DOffset.ordinal();
    }
    
    /**
     * Sets 2D-to-3D conversion.
     *
     * @param enable the value
     * @return true, if successful
     */
    public boolean set2DTo3D(int enable){
    	return true;
    }
    
    /**
     * Gets 2D-to-3D conversion.
     *
     * @return the int
     */
    public int get2DTo3D(){
    	// Maps the flag to 1 when on and 0 when off.
    	if (Flag_2Dto3D) {
			return 1;
		}else{
			return 0;
		}
    }
    
    /**
     * Sets the display format.
     *
     * @param value the value
     * @return true, if successful
     */
    public boolean setDisplayFormat(int value){
    	return true;
    }
    
    /**
     * Gets the display format.
     *
     * @return the int
     */
    public int getDisplayFormat(){
    	return -1;
    }
    
    /**
     * Sets the 3D-to-2D display mode.
     *
     * @param value the value
     * @return true, if successful
     */
    public boolean set3DTo2D(int value){
    	return true;
    }
    
    /**
     * Gets the 3D-to-2D display mode.
     *
     * @return the int
     */
    public int getDisplay3DTo2DMode(){
    	// The result is an ordinal, just as in get3DDepthMode.
    	return ThreeDSetting.eThreeDVideo3DTo2D.ordinal();
    }
    
    /**
     * Sets the lr view switch.
     *
     * @param value the value
     * @return true, if successful
     */
    public boolean setLrViewSwitch(int value){
    	return true;
    }
    
    /**
     * Gets the lr view switch.
     *
     * @return the int
     */
    public int getLrViewSwitch(){
    	// Before returning, the stored switch value is overwritten from LR_Flag, so the result
    	// always follows LR_Flag and never reflects an earlier value of the field.
    	if (LR_Flag) {
    		ThreeDSetting.eThreeDVideoLRViewSwitch = TpvTvDatabase.EN_ThreeD_Video_LRVIEWSWITCH.DB_ThreeD_Video_LRVIEWSWITCH_EXCHANGE;
		}else{
			ThreeDSetting.eThreeDVideoLRViewSwitch = TpvTvDatabase.EN_ThreeD_Video_LRVIEWSWITCH.DB_ThreeD_Video_LRVIEWSWITCH_NOTEXCHANGE;
		}
    	return ThreeDSetting.eThreeDVideoLRViewSwitch.ordinal();
    }
    
    
    /**
     * Set Glasses Free 3D ViewPoint.
     *
     * @param value the view point
     * @return false, not supported
     */
    public boolean setGlassesFree3DViewPoint(int value){
    	return false;
    }
    
    /**
     * Get Glasses Free 3D ViewPoint.
     *
     * @return the int
     * viewPoint
     */
    public int getGlassesFree3DViewPoint(){
    	// Always 0, matching a setter that reports no support.
    	return 0;
    }
    
    /**
     * Set Glasses Free 3D Distance.
     *
     * @param value the Distance
     * @return false, not supported
     */
    public boolean setGlassesFree3DDistance(int value){
    	return false;
    }
    
    /**
     * Get Glasses Free 3D Distance.
     *
     * @return the int
     */
    public int getGlassesFree3DDistance(){
    	return 0;
    }
    
    /**
     * Set Glasses Free 3D ImgSafety.
     *
     * @param value the image safety value
     * @return false, not supported
     */
    public boolean setGlassesFree3DImgSafety(int value){
    	return false;
    }
    
    /**
     * Get Glasses Free 3D ImgSafety.
     *
     * @return the int
     */
    public int getGlassesFree3DImgSafety(){
    	return 0;
    }
   
}
