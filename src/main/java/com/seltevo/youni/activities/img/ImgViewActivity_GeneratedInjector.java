/*
 * Declares the single method through which an ImgViewActivity gets its dependencies injected.
 */
package com.seltevo.youni.activities.img;

public interface ImgViewActivity_GeneratedInjector {
  void injectImgViewActivity(ImgViewActivity imgViewActivity);
}
