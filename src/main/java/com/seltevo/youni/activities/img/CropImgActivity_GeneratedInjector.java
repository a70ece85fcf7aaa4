/*
 * Declares the single method through which a CropImgActivity gets its dependencies injected.
 */
package com.seltevo.youni.activities.img;

public interface CropImgActivity_GeneratedInjector {
  void injectCropImgActivity(CropImgActivity cropImgActivity);
}
