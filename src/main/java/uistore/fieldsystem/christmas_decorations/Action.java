/*
 * Runs an Android live wallpaper scene that is drawn with OpenGL ES sprite batches, with Box2D
 * snow bodies inside a dome that move under device tilt. The wallpaper service creates one
 * ActionEngine, and that engine inherits its lifecycle from CustomEngine. startAction builds the
 * billing client, textures, batchers, physics world and bodies. reStartAction reloads purchase
 * flags and lays out positions for the current orientation. roopAction applies pending settings,
 * and custom2DAction sensor-steers, animates and draws every frame. touchAction starts per-object
 * animations on shortContent instances, and the billing callbacks persist license flags to local
 * preferences that the next reStartAction reads back.
 */
package uistore.fieldsystem.christmas_decorations;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import jp.co.fieldsystem.analytics.MyAnalyticsWallpaper;
import jp.co.fieldsystem.billing.BillingPreferencesEdit;
import jp.co.fieldsystem.billing.CheckSubscriptionsStatus;
import jp.co.fieldsystem.billing_v2.BillingManager;
import jp.co.fieldsystem.billing_v2.util.IabResult;
import jp.co.fieldsystem.billing_v2.util.Inventory;
import jp.co.fieldsystem.billing_v2.util.Purchase;
import jp.co.fieldsystem.livewallpaper_lib_drawlogic.SpriteBatcher;
import jp.co.fieldsystem.livewallpaper_lib_drawlogic.SpriteBatcherAlpha;

import org.andengine.extension.physics.box2d.MaxStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;

public class Action extends CustomAction{
	
//透明度
	private static final float alpha=1.0f/255.0f;
	
	/**
	 * Acts as the engine itself and also as its own billing listener and payload verifier, so the
	 * billing callbacks below write straight into the shared purchase flags that the draw code
	 * tests.
	 */
	class ActionEngine extends CustomEngine implements BillingManager.BillingListener, BillingManager.PayloadVerifier{

		/**
		 * Holds the context passed in at construction, which is kept for building the local
		 * purchase-preference store in startAction.
		 */
		private Context mContext;
//課金関係
		//課金処理のクラスを定義します
		private BillingManager billingManager=null;
		/**
		 * Created in startAction, so reStartAction depends on startAction having run first.
		 */
		private BillingPreferencesEdit prefLocal=null; //ローカルに保管するハッシュマップを用意します
		
	     public ActionEngine(Context cont) {
	    	    super(cont); 
		    	
		    	mContext=cont;
		    }
	    		
	//トライアルメッセージの設定
		@Override
		public void trialFunc(){
			// Only has an effect in the free version. It then sets trialFlg, and with a 1-in-10
			// draw (nextInt(10)==0) outside preview it resets the dialog counters.
			if(freeVerFlg==true){
				trialFlg=true;
				if(rand.nextInt(10)==0){
					if(!isPreview()){
						dialogCount=0;
						dialogFlg=false;
					}
						
				}
			}
		}

		@Override
		public boolean isSensorUsing() {
			// Always returns true, so the base engine delivers the sensors listed by useSensor.
			return true;
		}

	//初回起動メソッド
		@Override
		public void startAction(GL10 gl) {
			super.startAction(gl);


			prefLocal=new BillingPreferencesEdit(mContext); //ローカルに保管するハッシュマップ
//課金処理用
			//購入済みの商品が検出された場合と、新規に購入した場合、クラス変数とプリファレンスのフラグをtrueにします。
			if(subscriptionFlg==false&&(license_key01==false||license_key02==false)){ //定期購読をしていないなら通す
				//課金準備
				billingManager=new BillingManager();
				//リスナー設定
				billingManager.setBillingListener(this);
				//ペイロードを比較するメソッドが含まれたリスナーを登録します。
				billingManager.setPayloadVerifier(this);
				//デバッグログをオフにします。
				billingManager.enableDebugLogging(false);
				//初期化します。
				billingManager.initialize(getApplicationContext(),"YOUR_BASE64_ENCODED_PUBLIC_KEY");
			}
//画像読み込み
			//OpenGLの入ったメソッドのとき、読み込む画像の保管クラスとテクスチャ生成クラス、Settingクラスで扱う画像の種類をリンクします。
			//上記すべてをロードさせるメソッドを起動します。
			Resources res = myContext.getResources();
			// Textures must be loaded before the batchers are built and before anything is drawn
			// with bgTexture, map01Texture or map02Texture.
			load(gl,res);
			batcher=new SpriteBatcher(gl,10); //バッチに登録する画像の最大枚数は通常3~4枚で構成されます(キャラクター、背景、インジケータなど)
			batcherAl=new SpriteBatcherAlpha(gl,1214); //バッチに登録する画像の最大枚数は、位置オブジェクトの最大登録数までなら大丈夫です。
//解析
			//アナリティクスを起動します
			CheckSubscriptionsStatus cs = new CheckSubscriptionsStatus(myContext);
			cs.checkHAStatus(); //定期購読の状態をチェックします。
			analytics=new MyAnalyticsWallpaper(getApplicationContext(),this);
			analytics.startAnalytics(); //アナリティクスの起動
//放送を受信登録
	//アクションを登録します。
			IntentFilter filter = new IntentFilter();
        	// Uses an action string prefixed with the package name, so only broadcasts carrying
        	// this app's own action match the filter.
        	filter.addAction(getPackageName() + ".STATUS_CODE");
        	//BroadcastReceiverからの放送のフィルターを登録します。フィルターは以下のnameと
        	//同じものを使ってください。
        	registerReceiver(ReceiverSC,filter);
//物理演算クラスを使用
	    	setTrial();

			// Seeds the skate penguin's scale and alpha at full size and opacity, because the
			// shadow draw reads these before any touch animation has run.
			skate_penguinSc.nowX=1f;
			skate_penguinSc.nowAlpha=255;

    		// Gravity starts at zero. custom2DAction replaces it every frame from the
    		// accelerometer.
    		final Vector2 gravity = Vector2Pool.obtain(0,0);	//重力
    		mPhysicsWorld = new MaxStepPhysicsWorld(300,gravity,true);
    		Vector2Pool.recycle(gravity);
    		

    	 	//BOX2Dの物体の種類の生成
    	 	physicsEditorShapeLibrary= new PhysicsEditorShapeLibrary();
    	 	// Loads the body outlines from an asset file, and createBody below looks up the
    	 	// "snowdome" outline in it.
    	 	physicsEditorShapeLibrary.open(getApplicationContext(), "shapes/snowdome.xml");
    	 	

	    	//座標設定
	    	snowdomer=physicsEditorShapeLibrary.createBody("snowdome", 347f, 674.5f, mPhysicsWorld);
    		
    		// Creates two sets of dynamic circle bodies of radius 3 inside the dome. Each set is
    		// placed at x 352..381 and y 679.5..698.5, for example 347+12+5=364. All of them share
    		// the NORMAL_DEF fixture.
    		for(int i=0;i<snowdome_snow;++i){
    			snowdome_snowbackBody[i]= PhysicsFactory.createCircleBody(mPhysicsWorld, 347f+rand.nextInt(30)+5f, 674.5f+rand.nextInt(20)+5f, 3f,0f,BodyDef.BodyType.DynamicBody,NORMAL_DEF);
    			snowdome_snowfrontBody[i]= PhysicsFactory.createCircleBody(mPhysicsWorld, 347f+rand.nextInt(30)+5f,674.5f+rand.nextInt(20)+5f, 3f,0f,BodyDef.BodyType.DynamicBody,NORMAL_DEF);
    		}
			
			setAllEasing(60); //イージングを60に変更
			
		}
		
	//再初期化メソッド
		@Override
		public void reStartAction(int width, int height) {
			// Resizes before the positions below are set, and super.reStartAction runs only at the
			// end, after those positions and flags are in place.
			super.setAllResizer(false, width, height,0.5f);
	//課金
        	subscriptionFlg=prefLocal.readProductIdStatus("subscriptions001"); //定期購読の情報がローカルに登録されていれば、trueにします。
        	// Reads back the values that onInventoryGot saved, so a purchase found by billing
        	// takes effect on the next restart.
        	license_key01=prefLocal.readProductIdStatus("license_key01");
        	license_key02=prefLocal.readProductIdStatus("license_key02");


			//イージングします。画面の向きにより、左寄せ右よせにします。
			Configuration config=getResources().getConfiguration();
			// Portrait shifts the layers left using lowEase -96, while landscape leaves them at
			// their base X with mAdjustY -36. On ORIENTATION_UNDEFINED both keep their previous
			// values.
			switch (config.orientation) {
				case Configuration.ORIENTATION_PORTRAIT:
					mAdjustY=0;
					lowEase=-96;
					break;
				case Configuration.ORIENTATION_LANDSCAPE:
					mAdjustY=-36;
					lowEase=0;
					break;
				case Configuration.ORIENTATION_UNDEFINED:
					break;
			}
			
			// Layers shift by different multiples of lowEase for depth. In portrait the sky moves
			// -96, each furiko layer moves -144 and each crystal layer moves -115.2 from its base
			// X.
			obj.setPos(lowEase,0,bg_sky);
			obj.setPos(lowEase*1.5f+furiko01X,furiko01Y,furiko01);
			obj.setPos(lowEase*1.5f+furiko02X,furiko02Y,furiko02);
			obj.setPos(lowEase*1.5f+furiko03X,furiko03Y,furiko03);
			obj.setPos(lowEase*1.5f+furiko04X,furiko04Y,furiko04);
			obj.setPos(lowEase*1.5f+furiko05X,furiko05Y,furiko05);
			obj.setPos(lowEase*1.2f+crystal01X,crystal01Y,crystal01);
			obj.setPos(lowEase*1.2f+crystal02X,crystal02Y,crystal02);
			obj.setPos(lowEase*1.2f+crystal03X,crystal03Y,crystal03);

			//ライセンスキーをプリファレンスにチェックします。
			license_key01_check=mPref.getBoolean("license_key01_check", true);
			// Both checks default to true, so premium items show as soon as they are owned until
			// the user turns them off.
			license_key02_check=mPref.getBoolean("license_key02_check", true);
			
        	// freeVerFlg ends up true only when there is no subscription and neither license key
        	// is owned, and trialFunc and startDialog act on it.
        	if(subscriptionFlg==true||license_key01==true||license_key02==true){ //いずれも購入していなければ無料版
        		freeVerFlg=false;
        	}else{
        		freeVerFlg=true;
        	}
	//アナリティクス
	        analytics.checkEvent();
	        System.gc();

			super.reStartAction(width, height);

		}
		
	//センサーの種類
		@Override
		public int[] useSensor() {
			//イベントを使用するセンサーの種類を登録します。複数の検出機能を登録することも可能です
			//登録したセンサーの種類を配列にして返します。
			return new int[]{
					Sensor.TYPE_ACCELEROMETER,
					Sensor.TYPE_ORIENTATION};
		}
		
	//ループメソッド
		@Override
		public void roopAction(long nowTime, long oneTime, float scrollPer,float firstScrollPer) {
			// Settings changed through preferences are applied here on the loop path rather than
			// inside the preference callback, and the flag is cleared by settingChange.
			super.roopAction(nowTime, oneTime, scrollPer, firstScrollPer);

			if(settingFlg==true){
				settingChange();
			}

    	//ダイアログ
		startDialog(freeVerFlg);

		}
		
	//2D描画メソッド
		@Override
		public void custom2DAction(GL10 gl,long nowTime, long oneTime, float xOffset, float sizeWidth,float easeX) {
			// The blend mode adds the source colour unscaled and scales the destination by one
			// minus source alpha, so sprite colours are expected to be already multiplied by their
			// alpha.
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
			// The z scale is 0, which flattens depth. All later drawing is scaled by the UI ratio.
			gl.glScalef(getUiPer(),getUiPer(),0);
            
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);  
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY); 
            gl.glEnable(GL10.GL_TEXTURE_2D); 
            
            //アニメーション&イージング
            animSc(nowTime);  //アニメーションメソッド
            obj.easeX=easeX;
            // Easing must run after easeX is set so that this frame's scroll offset is used.
            obj.easing(getEaseNow());
            

    	//センサーの変化を取得
			sensorEv=getSensor(Sensor.TYPE_ACCELEROMETER);
			// When no accelerometer event has arrived, the previous grav_sensorX/Y are kept, so
			// gravity stays at its last value and starts at zero.
			if(sensorEv!=null){
				if(getOrientation()==Configuration.ORIENTATION_PORTRAIT){
					// In portrait, device X maps to scene X with its sign chosen by values[2], and
					// device Y is used directly.
					if(sensorEv.values[2]<0){ //縦の場合
						grav_sensorX=sensorEv.values[0];
						grav_sensorY=sensorEv.values[1];
					}else{
						grav_sensorX=-sensorEv.values[0]; //縦の場合
						grav_sensorY=sensorEv.values[1];
					}
				}
				if(getOrientation()==Configuration.ORIENTATION_LANDSCAPE){
					// In landscape the axes are swapped, and the sign of both depends on the sign
					// of values[0].
					if(sensorEv.values[0]<0){ //横の場合
						grav_sensorX=-sensorEv.values[1];
						grav_sensorY=-sensorEv.values[0];
					}else{ //横の場合
						grav_sensorX=sensorEv.values[1];
						grav_sensorY=sensorEv.values[0];
					}
				}
			}
			

			//センサーの取得根処理
			float gravityRate = 0.5f;//重力の倍率
			
			// Halves the tilt, so a reading of 9.8 becomes gravity 4.9 on that axis. The pooled
			// vector is given back right after the world takes its values.
			final Vector2 gravity = Vector2Pool.obtain(grav_sensorX*gravityRate,grav_sensorY*gravityRate);
	    	mPhysicsWorld.setGravity(gravity);
	    	Vector2Pool.recycle(gravity);
			
	    	//クリスタルの回転アニメーション
	    	crystalRotate(crystal01Sc);
	    	crystalRotate(crystal02Sc);
	    	crystalRotate(crystal03Sc);
	    	
	    	//紙吹雪
	    	for(int i=0;i<particleRearSize;++i){
	    		// A particle moves while its y is above 1100. Tilt adds grav_sensorX*0.1 of
	    		// sideways drift on top of its own speed, and the fall speed grows by 0.00001
	    		// every frame.
	    		if(particleRearY[i]<1100){
			    	particleRearX[i]+=grav_sensorX*0.1f+particleRearSpeedX[i];
			    	particleRearY[i]+=particleRearSpeedY[i]+particleRearSpeedYBoost[i];
			    	particleRearSpeedYBoost[i]+=0.00001f;
	            }else{
	            	// Respawns the particle above the top edge at x 0..1023 and y -149..-50.
	            	// Sideways speed is the difference of two 0.5..1.5 draws, so it lies in
	            	// (-1,1), and fall speed is 0.1..1.1.
	            	particleRearX[i]=rand.nextInt(1024);
	            	particleRearY[i]=-rand.nextInt(100)-50;
	            	particleRearSpeedX[i]=rand.nextFloat()+0.5f-(rand.nextFloat()+0.5f);
	            	particleRearSpeedY[i]=rand.nextFloat()+0.1f;
	            	particleRearSpeedYBoost[i]=0f;
	            }
			    obj.setPos(particleRearX[i],particleRearY[i],particleRearN[i]);
	    	}
	    	for(int i=0;i<particleFrontSize;++i){
	    		if(particleFrontY[i]<1100){
			    	particleFrontX[i]+=grav_sensorX*0.1f+particleFrontSpeedX[i];
			    	particleFrontY[i]+=particleFrontSpeedY[i]+particleFrontSpeedYBoost[i];
			    	// Front particles gain fall speed ten times faster than rear ones, at 0.0001
			    	// per frame, so after 1000 frames their boost is 0.1 against 0.01.
			    	particleFrontSpeedYBoost[i]+=0.0001f;
	            }else{
	            	particleFrontX[i]=rand.nextInt(1024);
	            	particleFrontY[i]=-rand.nextInt(100)-50;
	            	particleFrontSpeedX[i]=rand.nextFloat()+0.5f-(rand.nextFloat()+0.5f);
	            	particleFrontSpeedY[i]=rand.nextFloat()+0.1f;
	            	particleFrontSpeedYBoost[i]=0f;
	            }
			    obj.setPos(particleFrontX[i],particleFrontY[i],particleFrontN[i]);
	    	}
			

	    		
	    	//振り子
	    	obj.setRotate(furiko.furiko(furiko01_rotate), furiko01);
	    	obj.setRotate(furiko.furiko(furiko02_rotate), furiko02);
	    	obj.setRotate(furiko.furiko(furiko03_rotate), furiko03);
	    	obj.setRotate(furiko.furiko(furiko04_rotate), furiko04);
	    	obj.setRotate(furiko.furiko(furiko05_rotate), furiko05);
	    	obj.setRotate(furiko.furiko(tree_cat_rotate), tree_cat);
	    	
		//オブジェクト移動
	    	//ペンギン
	    	if(skate_penguinFlg==false&&gravX<=50){ //左に所定の位置行ったら右に行く
	    		skate_penguinFlg=true;
	    		gravBoostX=1f;
	    	}
	    	if(skate_penguinFlg==false&&gravX>=962){ //右に所定の位置行ったら左に行く
	    		skate_penguinFlg=true;
	    		gravBoostX=-1f;
	    	}
	    	// The penguin is released from the left edge only while tilt is not negative. Each
	    	// frame it is re-frozen at <=50 and released again in the same pass, so it steps right
	    	// by about 1 plus tilt*0.01 until it passes 50. With negative tilt it stays frozen.
	    	if(skate_penguinFlg==true&&grav_sensorX>=0&&gravX<70){ //左に傾いているなら、反対に行かない
	    		skate_penguinFlg=false;
	    	}
	    	if(skate_penguinFlg==true&&grav_sensorX<=0&&gravX>942){ //右に傾いているなら、反対に行かない
	    		skate_penguinFlg=false;
	    	}
	    	
	    	// Tilt adds to the current speed rather than setting it, so the penguin keeps
	    	// momentum. A tilt of 2 adds 0.02 per frame.
	    	if(skate_penguinFlg==false){
	    		gravBoostX+=grav_sensorX*0.01f;
	    		gravX+=gravBoostX;
	    	}
	    		
	    	obj.setPos(gravX,skate_penguinY,skate_penguin);
	    	// The skate animation's nowX serves as the shadow's scale on both axes, and its
	    	// nowAlpha serves as the shadow's alpha.
	    	obj.setScale(gravX,skate_penguinshadowY,skate_penguinshadowW,skate_penguinshadowH,skate_penguinSc.nowX, skate_penguinSc.nowX, skate_penguinshadow);
	    	obj.setAlpha(skate_penguinSc.nowAlpha, skate_penguinshadow);
	    	
	    	for(int i=0;i<tree_lightSize;++i){
	    		treeLightAnim(tree_lightSc[i]);
	    		obj.setAlpha(tree_lightSc[i].nowAlpha, tree_light01[i]);
	    		// nowDegrees of the tree light animation is used as the second light's alpha.
	    		// treeLightAnim drives it opposite to nowAlpha, so the two lights cross-fade.
	    		obj.setAlpha(tree_lightSc[i].nowDegrees, tree_light02[i]);
	    	}
	    	
	    	
		//描画
	          //不透明
	    	batcher.beginBatch(bgTexture);
	    	batcher.drawSprite(obj.posX[bg_sky], obj.posY[bg_sky], obj.posW[bg_sky], obj.posH[bg_sky], bg_skytx);
	    	batcher.drawSprite(obj.posX[bg_ground], obj.posY[bg_ground], obj.posW[bg_ground], obj.posH[bg_ground], bg_groundtx);
	    	batcher.endBatch();
	    	
	    	batcher.beginBatch(map01Texture);
	    	batcher.drawSprite(obj.posX[crystal01], obj.posY[crystal01], obj.posW[crystal01], obj.posH[crystal01], crystal01Sc.nowDegrees ,crystal01tx);
	    	batcher.drawSprite(obj.posX[crystal02], obj.posY[crystal02], obj.posW[crystal02], obj.posH[crystal02], crystal02Sc.nowDegrees ,crystal02tx);
	    	batcher.drawSprite(obj.posX[crystal03], obj.posY[crystal03], obj.posW[crystal03], obj.posH[crystal03], crystal03Sc.nowDegrees ,crystal03tx);

	    	batcher.drawSprite(obj.posX[furiko01], obj.posY[furiko01], obj.posW[furiko01], obj.posH[furiko01],obj.posR[furiko01],obj.posW[furiko01]/2,0,furiko01tx);
	    	batcher.drawSprite(obj.posX[furiko02], obj.posY[furiko02], obj.posW[furiko02], obj.posH[furiko02],obj.posR[furiko02],obj.posW[furiko02]/2,0,furiko02tx);
	    	batcher.drawSprite(obj.posX[furiko03], obj.posY[furiko03], obj.posW[furiko03], obj.posH[furiko03],obj.posR[furiko03],obj.posW[furiko03]/2,0,furiko03tx);
	    	batcher.drawSprite(obj.posX[furiko04], obj.posY[furiko04], obj.posW[furiko04], obj.posH[furiko04],obj.posR[furiko04],obj.posW[furiko04]/2,0,furiko04tx);
	    	batcher.drawSprite(obj.posX[furiko05], obj.posY[furiko05], obj.posW[furiko05], obj.posH[furiko05],obj.posR[furiko05],obj.posW[furiko05]/2,0,furiko05tx);

            batcher.drawSprite(obj.posX[kuma_body], obj.posY[kuma_body]+kuma_bodySc.nowY, obj.posW[kuma_body], obj.posH[kuma_body], kuma_bodytx);

            // hiiragi01 is shown when either the subscription or license_key01 is owned, and only
            // while the license_key01_check preference is on.
            if((subscriptionFlg==true&&license_key01_check==true)||(license_key01==true&&license_key01_check==true)){
		    	batcher.drawSprite(obj.posX[hiiragi01], obj.posY[hiiragi01], obj.posW[hiiragi01], obj.posH[hiiragi01], hiiragi01tx);
            }
            
        	batcher.endBatch();
	    	

	    	// The alpha batcher draws the remaining sprites with per-sprite alpha. The rear
	    	// particles come first, so every later object covers them.
	    	batcherAl.beginBatch(map02Texture);
        	for(int i=0;i<particleRearSize;++i){
	        	batcherAl.drawSprite(obj.posX[particleRearN[i]], obj.posY[particleRearN[i]], obj.posW[particleRearN[i]], obj.posH[particleRearN[i]], 255, particleReartx[i]);
        	}
        	
        	batcherAl.drawSprite(obj.posX[ball01], obj.posY[ball01], obj.posW[ball01], obj.posH[ball01], 255, ball01tx);
	    	batcherAl.drawSprite(obj.posX[house], obj.posY[house], obj.posW[house], obj.posH[house], 255, housetx);

            batcherAl.drawSprite(obj.posX[kuma_hand], obj.posY[kuma_hand], obj.posW[kuma_hand], obj.posH[kuma_hand], 255, kuma_handtx);

            // The tree, its two light sets and tree_cat use the same ownership rule as hiiragi01.
            if((subscriptionFlg==true&&license_key01_check==true)||(license_key01==true&&license_key01_check==true)){
		    	batcherAl.drawSprite(obj.posX[tree], obj.posY[tree], obj.posW[tree], obj.posH[tree], 255, treetx);
            	for(int i=0;i<tree_lightSize;++i){
		    		batcherAl.drawSprite(obj.posX[tree_light01[i]], obj.posY[tree_light01[i]], obj.posW[tree_light01[i]], obj.posH[tree_light01[i]], obj.posA[tree_light01[i]], tree_light01tx[i]);
		    		batcherAl.drawSprite(obj.posX[tree_light02[i]], obj.posY[tree_light02[i]], obj.posW[tree_light02[i]], obj.posH[tree_light02[i]], obj.posA[tree_light02[i]], tree_light02tx[i]);
            	}

		    	batcherAl.drawSprite(obj.posX[tree_cat], obj.posY[tree_cat], obj.posW[tree_cat], obj.posH[tree_cat],obj.posR[tree_cat],26,92, 255, tree_cattx);
            }

    	    batcherAl.drawSprite(obj.posX[hiiragi02], obj.posY[hiiragi02], obj.posW[hiiragi02], obj.posH[hiiragi02], 255, hiiragi02tx);

            batcherAl.drawSprite(obj.posX[ball02], obj.posY[ball02], obj.posW[ball02], obj.posH[ball02], 255, ball02tx);

            batcherAl.drawSprite(obj.posX[skate_penguinshadow], obj.posY[skate_penguinshadow], obj.posW[skate_penguinshadow], obj.posH[skate_penguinshadow], obj.posA[skate_penguinshadow], skate_penguinshadowtx);
            batcherAl.drawSprite(obj.posX[skate_penguin], obj.posY[skate_penguin]+skate_penguinSc.nowY, obj.posW[skate_penguin], obj.posH[skate_penguin], 255, skate_penguintx);

            batcherAl.drawSprite(obj.posX[ball03], obj.posY[ball03], obj.posW[ball03], obj.posH[ball03], 255, ball03tx);
            batcherAl.drawSprite(obj.posX[ball04], obj.posY[ball04], obj.posW[ball04], obj.posH[ball04], 255, ball04tx);
            batcherAl.drawSprite(obj.posX[ball05], obj.posY[ball05], obj.posW[ball05], obj.posH[ball05], 255, ball05tx);
            
            // The physics world only steps while the license_key02 content is shown, so the snow
            // bodies stay frozen otherwise.
            if((subscriptionFlg==true&&license_key02_check==true)||(license_key02==true&&license_key02_check==true)){
            	//スノードーム
            	mPhysicsWorld.onUpdate(1f);
            	for(int i=0;i<snowdome_snow;++i){
            		Body body=snowdome_snowbackBody[i];
            		// Body positions are in meters and are multiplied back to pixels by the
            		// default ratio before being stored as sprite positions.
            		float x=body.getPosition().x*PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
            		float y=body.getPosition().y*PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
            		obj.setPos(x, y, snowdome_bodysnowback[i]);//当たり判定更新
            		body=snowdome_snowfrontBody[i];
            		x=body.getPosition().x*PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
            		y=body.getPosition().y*PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT;
            		obj.setPos(x, y, snowdome_bodysnowfront[i]);//当たり判定更新
            		
            		// Alongside the physics snow, each index also has freely animated back and
            		// front flakes whose random positions and fades come from snowdomeAnim.
            		snowdomeAnim(snowdome_snowbackSc[i]);
                	snowdomeAnim(snowdome_snowfrontSc[i]);

                	obj.setPos(snowdome_snowbackSc[i].nowX, snowdome_snowbackSc[i].nowY, snowdome_snowback[i]);
                	obj.setAlpha(snowdome_snowbackSc[i].nowAlpha, snowdome_snowback[i]);
                	obj.setPos(snowdome_snowfrontSc[i].nowX, snowdome_snowfrontSc[i].nowY, snowdome_snowfront[i]);
                	obj.setAlpha(snowdome_snowfrontSc[i].nowAlpha, snowdome_snowfront[i]);
                	
                	snowdomeColorAnim(snowdome_snowColorSc[i]);
            		
            	}

            	batcherAl.drawSprite(obj.posX[hiiragi03], obj.posY[hiiragi03], obj.posW[hiiragi03], obj.posH[hiiragi03], 255, hiiragi03tx);
            	batcherAl.drawSprite(obj.posX[snowdome_island], obj.posY[snowdome_island], obj.posW[snowdome_island], obj.posH[snowdome_island], 255, snowdome_islandtx);
            	batcherAl.drawSprite(obj.posX[snowdome], obj.posY[snowdome], obj.posW[snowdome], obj.posH[snowdome], 255, snowdometx);

            	for(int i=0;i<snowdome_snow;++i){
                	// Each colour channel is a 0..255 animation value scaled by alpha, so a
                	// channel at 100 is passed as about 0.39.
                	batcherAl.drawSprite(obj.posX[snowdome_snowback[i]], obj.posY[snowdome_snowback[i]], obj.posW[snowdome_snowback[i]], obj.posH[snowdome_snowback[i]], obj.posR[snowdome_snowback[i]],	snowdome_snowColorSc[i].nowX*alpha,snowdome_snowColorSc[i].nowY*alpha,snowdome_snowColorSc[i].nowDegrees*alpha, obj.posA[snowdome_snowback[i]], snowdome_snowbacktx[i]);
                	batcherAl.drawSprite(obj.posX[snowdome_bodysnowback[i]], obj.posY[snowdome_bodysnowback[i]], obj.posW[snowdome_bodysnowback[i]], obj.posH[snowdome_bodysnowback[i]], obj.posR[snowdome_bodysnowback[i]], snowdome_snowColorSc[i].nowScaleX*alpha,snowdome_snowColorSc[i].nowScaleY*alpha,snowdome_snowColorSc[i].nowAlpha*alpha, obj.posA[snowdome_snowback[i]], snowdome_bodysnowbacktx[i]);
            	}

            	// The cake is drawn between the back and front snow, so it sits inside the dome
            	// with flakes both behind and in front of it.
            	batcherAl.drawSprite(obj.posX[snowdome_cake], obj.posY[snowdome_cake], obj.posW[snowdome_cake], obj.posH[snowdome_cake], 255, snowdome_caketx);


            	for(int i=0;i<snowdome_snow;++i){
                	batcherAl.drawSprite(obj.posX[snowdome_snowfront[i]], obj.posY[snowdome_snowfront[i]], obj.posW[snowdome_snowfront[i]], obj.posH[snowdome_snowfront[i]],obj.posR[snowdome_bodysnowfront[i]],	snowdome_snowColorSc[i].nowScaleX*alpha,snowdome_snowColorSc[i].nowScaleY*alpha,snowdome_snowColorSc[i].nowAlpha*alpha, obj.posA[snowdome_snowfront[i]], snowdome_snowfronttx[i]);
                	batcherAl.drawSprite(obj.posX[snowdome_bodysnowfront[i]], obj.posY[snowdome_bodysnowfront[i]], obj.posW[snowdome_bodysnowfront[i]], obj.posH[snowdome_bodysnowfront[i]], obj.posR[snowdome_snowfront[i]], snowdome_snowColorSc[i].nowX*alpha,snowdome_snowColorSc[i].nowY*alpha,snowdome_snowColorSc[i].nowDegrees*alpha, obj.posA[snowdome_snowfront[i]], snowdome_bodysnowfronttx[i]);
            	}
            	
            	batcherAl.drawSprite(obj.posX[snowdome_present], obj.posY[snowdome_present], obj.posW[snowdome_present], obj.posH[snowdome_present], 255, snowdome_presenttx);
            	
            	
            	batcherAl.drawSprite(obj.posX[rabbit_hand], obj.posY[rabbit_hand], obj.posW[rabbit_hand], obj.posH[rabbit_hand], rabbit_handSc.nowDegrees, 20,1, 255, rabbit_handtx);

            }
            
            batcherAl.drawSprite(obj.posX[penguin_island], obj.posY[penguin_island], obj.posW[penguin_island], obj.posH[penguin_island], 255, penguin_islandtx);


            batcherAl.drawSprite(obj.posX[penguin_body], obj.posY[penguin_body]+penguin_bodySc.nowY, obj.posW[penguin_body], obj.posH[penguin_body], 255, penguin_bodytx);
	    	// The hand shares the body's vertical offset, so it rises and falls with the jump
	    	// while rotating around pivot 9,4.
	    	batcherAl.drawSprite(obj.posX[penguin_hand], obj.posY[penguin_hand]+penguin_bodySc.nowY, obj.posW[penguin_hand], obj.posH[penguin_hand], penguin_handSc.nowDegrees, 9, 4, 255, penguin_handtx);

        	batcherAl.drawSprite(obj.posX[ball06], obj.posY[ball06], obj.posW[ball06], obj.posH[ball06], 255, ball06tx);


        	// One furiko value is computed and applied to every leg and to the body, so the whole
        	// figure bobs together.
        	float tonakaiFuriko=furiko.furiko(tonakai_rotate);
        	
        	batcherAl.drawSprite(obj.posX[tonakai_frontleftleg], obj.posY[tonakai_frontleftleg]+tonakaiFuriko, obj.posW[tonakai_frontleftleg], obj.posH[tonakai_frontleftleg],tonakai_frontleftlegSc.nowDegrees,6,7, 255, tonakai_frontleftlegtx);
	    	batcherAl.drawSprite(obj.posX[tonakai_backleftleg], obj.posY[tonakai_backleftleg]+tonakaiFuriko, obj.posW[tonakai_backleftleg], obj.posH[tonakai_backleftleg],tonakai_backleftlegSc.nowDegrees,42,8, 255, tonakai_backleftlegtx);
	    	batcherAl.drawSprite(obj.posX[tonakai_frontrightleg], obj.posY[tonakai_frontrightleg]+tonakaiFuriko, obj.posW[tonakai_frontrightleg], obj.posH[tonakai_frontrightleg],tonakai_frontrightlegSc.nowDegrees,12,8, 255, tonakai_frontrightlegtx);
	    	batcherAl.drawSprite(obj.posX[tonakai_body], obj.posY[tonakai_body]+tonakaiFuriko, obj.posW[tonakai_body], obj.posH[tonakai_body], 255, tonakai_bodytx);
	    	batcherAl.drawSprite(obj.posX[tonakai_backrightleg], obj.posY[tonakai_backrightleg]+tonakaiFuriko, obj.posW[tonakai_backrightleg], obj.posH[tonakai_backrightleg],tonakai_backrightlegSc.nowDegrees,36,10, 255, tonakai_backrightlegtx);
            
	    	for(int i=0;i<particleFrontSize;++i){
	        	batcherAl.drawSprite(obj.posX[particleFrontN[i]], obj.posY[particleFrontN[i]], obj.posW[particleFrontN[i]], obj.posH[particleFrontN[i]],255, particleFronttx[i]);
	    	}
        	
       	batcherAl.endBatch();

        	gl.glDisable(GL10.GL_BLEND);
	    	
		}

		//タッチを感知したときの動作
		@Override
		public void touchAction(int actionFlg,int tx, int ty) {
        	// Because && binds tighter than ||, outside preview it tests actionFlg, while in
        	// preview it tests the event field's action instead.
        	if(actionFlg==MotionEvent.ACTION_DOWN&&!isPreview()||event.getAction()==MotionEvent.ACTION_DOWN&&isPreview()){
        		mTapX=tx;mTapY=ty;
        		// Each target is tested separately, so one tap can start animations on several
        		// overlapping objects.
        		if(obj.isTouch(furiko01,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
					furiko.touchFurikoAnim(furiko01_rotate,1,0.2f);
        		}
        		if(obj.isTouch(furiko02,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
					furiko.touchFurikoAnim(furiko02_rotate,1,0.2f);
        		}
        		if(obj.isTouch(furiko03,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
					furiko.touchFurikoAnim(furiko03_rotate,1,0.2f);
        		}
        		if(obj.isTouch(furiko04,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
					furiko.touchFurikoAnim(furiko04_rotate,1,0.2f);
        		}
        		if(obj.isTouch(furiko05,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
					furiko.touchFurikoAnim(furiko05_rotate,1,0.2f);
        		}

        		if(obj.isTouch(crystal01,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
        			crystalTouchRotate(crystal01Sc);
        		}
        		if(obj.isTouch(crystal02,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
        			crystalTouchRotate(crystal02Sc);
        		}
        		if(obj.isTouch(crystal03,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
        			crystalTouchRotate(crystal03Sc);
        		}
        		
        		
        		if(obj.isTouch(kuma_body,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
        			kumaAnim(kuma_bodySc);
        		}

        		if(obj.isTouch(tonakai_body,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
        			// The legs are restarted only when all four are idle. They share one randTime
        			// of 600..899, so they stay in step.
        			if(tonakai_frontleftlegSc.animStartFlag==false&&tonakai_frontrightlegSc.animStartFlag==false&&tonakai_backleftlegSc.animStartFlag==false&&tonakai_backrightlegSc.animStartFlag==false){
            			int randTime=rand.nextInt(300)+600;
            			tonakaiAnim(tonakai_frontleftlegSc, randTime,80);
            			tonakaiAnim(tonakai_frontrightlegSc, randTime, 40);
            			tonakaiAnim(tonakai_backleftlegSc, randTime, -40);
            			tonakaiAnim(tonakai_backrightlegSc, randTime, -55);
        			}
        		}
        		
        		if(obj.isTouch(tree_cat,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
        			furiko.touchFurikoAnim(tree_cat_rotate,1,0.2f);
        		}
        		

        		// This isTouch overload takes four extra numbers, and the other two animated calls
        		// below pass their own.
        		if(obj.isTouch(skate_penguin,-50,-50,50,50,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
        			// A new hop is refused while one is still running. The hop height is
        			// -(30..59).
        			if(skate_penguinSc.animStartFlag==false){
        				skatePenguinAnim(skate_penguinSc,-(rand.nextInt(30)+30));
        			}
        		}

        		if(obj.isTouch(penguin_body,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
        			if(penguin_bodySc.animStartFlag==false&&penguin_handSc.animStartFlag==false){
        				penguinJump(penguin_bodySc);
        				penguinWing(penguin_handSc,-90);
        			}
        		}
        		
        	
        		if(obj.isTouch(rabbit_hand,0,-70,100,120,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
        			rabbitHandAnim(rabbit_handSc);
        		}
        		if(obj.isTouch(snowdome_cake,-20,0,20,0,getMoveTypeX(mTapX),getMoveTypeY(mTapY))){
            		// Each snow body gets a random velocity of -99..99 in x and -199..99 in y, so
            		// upward kicks are more likely.
            		for(int i=0;i<snowdome_snow;++i){
                		snowdome_snowbackBody[i].setLinearVelocity(rand.nextInt(100)-rand.nextInt(100), rand.nextInt(100)-rand.nextInt(200));
                		snowdome_snowfrontBody[i].setLinearVelocity(rand.nextInt(100)-rand.nextInt(100), rand.nextInt(100)-rand.nextInt(200));
            		}
        		}
        		
        	}
		}
		
	//設定変更時のメソッド
		public void settingChange(){
			// Both particle counts read the same "particle" key, with a default of 100.
			particleFrontSize=mPref.getInt("particle", 100);
			particleRearSize=mPref.getInt("particle", 100);

			// Particles from the new count up to the array limit are parked at -4000,-4000 so that
			// they fall off screen. The update and draw loops stop at the new count, so those
			// particles are not moved back.
			for(int i=particleRearSize;i<particleRear;++i){
				obj.setPos(-4000,-4000, particleRearN[i]);
			}
			for(int i=particleFrontSize;i<particleFront;++i){
				obj.setPos(-4000,-4000, particleFrontN[i]);
			}
			
			settingFlg=false;
		}
  
		//終了時のメソッド
		@Override
		public void onDestroy() {
			// The listener is cleared before destroy so that no billing callback reaches this
			// engine after teardown.
			if(billingManager!=null){
				billingManager.setBillingListener(null);
				billingManager.destroy();
				billingManager=null;
			}
			super.onDestroy();

			if(analytics!=null){
				analytics.stopAnalytics();//終わり
			}
	        try{
		        // Unregistering happens inside a try, so a failure here does not escape onDestroy.
		        unregisterReceiver(ReceiverSC);
			}catch(Exception e){
				//例外処理
			}
		}
		
		//OnSharedPreferenceChangeListenerによりプレファレンスの値が変更された場合、動作します。
		@Override
		public void prefChangeAction(String key) {
			// Only sets a flag, and the next roopAction runs settingChange.
			settingFlg=true;
		}
	
//処理
		//クリスタルの回転
		private void crystalRotate(shortContent Object){
			// A new turn starts only after the previous one has ended. It resets to 0 and rotates
			// a full ±360 over 10000..19999 ms in a random direction.
			if(Object.animStartFlag==false){
				Object.nowDegrees=0;
				Object.removeAnim(); //アニメーションの削除
				Object.addAnim(rand.nextInt(10000)+10000);
				if(rand.nextBoolean()==true){
					Object.getAnim(0).toRotate(360);
				}else{
					Object.getAnim(0).toRotate(-360);
				}
				Object.startAnim();
			}
		}
		/**
		 * Replaces any running turn without checking, and nowDegrees is not reset, so it spins
		 * from the current angle to ±360 over 1000..3999 ms.
		 */
		private void crystalTouchRotate(shortContent Object){
			Object.removeAnim(); //アニメーションの削除
			Object.addAnim(rand.nextInt(3000)+1000);
			if(rand.nextBoolean()==true){
				Object.getAnim(0).toRotate(360,2);
			}else{
				Object.getAnim(0).toRotate(-360,2);
			}
			Object.startAnim();
		}
		
		
		/**
		 * The offset rises to -40 over 4000 ms and holds there for 3000..7999 ms. It then returns
		 * to 0 over 5000 ms and rests 500 ms before another touch can start it.
		 */
		private void kumaAnim(shortContent Object){
			if(Object.animStartFlag==false){
				Object.removeAnim(); //アニメーションの削除
				Object.nowY=0;
				Object.addAnim(4000); //長めに取る
				Object.addAnim(rand.nextInt(5000)+3000);
				Object.addAnim(5000); //長めに取る
				Object.addAnim(500);
				Object.getAnim(0).toMove(0,-40);
				Object.getAnim(1).toMove(0,-40);
				Object.getAnim(2).toMove(0,0);
				Object.getAnim(3).toMove(0,0);
				Object.startAnim();
			}
		}
		/**
		 * Two swings out to the given angle and back to 0. With time 700 the steps are
		 * 700+500+700+500, or 2400 ms.
		 */
		private void tonakaiAnim(shortContent Object,long time,int degrees){
			Object.removeAnim(); //アニメーションの削除
			Object.addAnim(time);
			Object.addAnim(time-200);
			Object.addAnim(time);
			Object.addAnim(time-200);
			Object.getAnim(0).toRotate(degrees,1);
			Object.getAnim(1).toRotate(0,2);
			Object.getAnim(2).toRotate(degrees,1);
			Object.getAnim(3).toRotate(0,2);
			Object.startAnim();
		}
		
		/**
		 * Four steps of 200, 300, 100 and 100 ms, 700 ms in all. The first toMove value is aimed
		 * at nowX, used as the shadow scale: it shrinks to 0.7 while the penguin rises by moveY,
		 * returns, then dips to 0.95 and -5 before settling.
		 */
		private void skatePenguinAnim(shortContent Object,int moveY){
			Object.removeAnim(); //アニメーションの削除
			Object.nowX=1f;
			Object.nowAlpha=255;
			Object.addAnim(200);
			Object.addAnim(300);
			Object.addAnim(100);
			Object.addAnim(100);
			Object.getAnim(0).toMove(0.7f,moveY,2);
			Object.getAnim(1).toMove(1,0,1);
			Object.getAnim(2).toMove(0.95f,-5);
			Object.getAnim(3).toMove(1,0);
			Object.getAnim(0).toAlpha(120);
			Object.getAnim(1).toAlpha(255);
			Object.getAnim(2).toAlpha(200);
			Object.getAnim(3).toAlpha(255);
			Object.startAnim();
		}
		
		
		/**
		 * The offset goes up to -50 in 200 ms and drifts to -55 over 500 ms. It then falls back to
		 * 0 over 6000 ms.
		 */
		private void penguinJump(shortContent Object){
			if(Object.animStartFlag==false){
				Object.removeAnim(); //アニメーションの削除
				Object.addAnim(200);
				Object.addAnim(500);
				Object.addAnim(6000);
				Object.getAnim(0).toMove(0,-50,2);
				Object.getAnim(1).toMove(0,-55);
				Object.getAnim(2).toMove(0,0,3);
				Object.startAnim();
			}
		}
		
		/**
		 * One 150 ms lead step to -120, then 76 flaps of 80 ms, for 6230 ms in all.
		 */
		private void penguinWing(shortContent Object,int angle){
			if(Object.animStartFlag==false){
				Object.removeAnim(); //アニメーションの削除
				Object.addAnim(150);
		for(int i=0;i<76;++i){
				Object.addAnim(80);
		}
				Object.getAnim(0).toRotate(-120,2);
		//羽ばたき: 奇数番目で angle と -angle を交互に、偶数番目で 0 に戻す
		for(int i=1;i<=76;++i){
				// With angle -90, step 1 goes to -90, step 2 to 0, step 3 to 90 and step 4 to 0,
				// repeating through step 76.
				if(i%2==0){
					Object.getAnim(i).toRotate(0);
				}else if(i%4==1){
					Object.getAnim(i).toRotate(angle);
				}else{
					Object.getAnim(i).toRotate(-angle);
				}
		}
				Object.startAnim();
			}
		}
		
		/**
		 * Six steps totalling 740 ms. Steps 1 and 4 get no target of their own between the swing
		 * up to 60 and the return to 0.
		 */
		private void rabbitHandAnim(shortContent Object){
			if(Object.animStartFlag==false){
				Object.removeAnim(); //アニメーションの削除
				Object.addAnim(120);
				Object.addAnim(50);
				Object.addAnim(200);
				Object.addAnim(120);
				Object.addAnim(50);
				Object.addAnim(200);
				Object.getAnim(0).toRotate(60,2);
				Object.getAnim(2).toRotate(0,1);
				Object.getAnim(3).toRotate(60,2);
				Object.getAnim(5).toRotate(0,1);
				Object.startAnim();
			}
		}
		

		/**
		 * Respawns the flake at x 294..403 and y 561..683 at full alpha. It drifts by -69..69 on
		 * each axis while fading to 0 over 1500..2999 ms, followed by a 0..499 ms step with no
		 * target.
		 */
		private void snowdomeAnim(shortContent Object){
			if(Object.animStartFlag==false){
				long randTime=rand.nextInt(1500)+1500;
				Object.removeAnim(); //アニメーションの削除

				Object.nowAlpha=255;
				Object.nowX=rand.nextInt(110)+294;
				Object.nowY=rand.nextInt(123)+561;
				Object.addAnim(randTime); //長めに取る
				Object.addAnim(rand.nextInt(500));
				Object.getAnim(0).toMove(Object.nowX+(rand.nextInt(70)-rand.nextInt(70)),Object.nowY+(rand.nextInt(70)-rand.nextInt(70)));
				Object.getAnim(0).toAlpha(0,2);
				Object.startAnim();
			}
		}
		/**
		 * The six fields are used as colour channels. They start at 255, move to random 100..254
		 * values, hold, and then return to 255.
		 */
		private void snowdomeColorAnim(shortContent Object){
			if(Object.animStartFlag==false){
				long randTime=rand.nextInt(200)+200;
				long randTime2=rand.nextInt(200)+100;
				long randTime3=rand.nextInt(200)+200;
				int randR=rand.nextInt(155)+100;
				int randG=rand.nextInt(155)+100;
				int randB=rand.nextInt(155)+100;
				
				Object.removeAnim(); //アニメーションの削除
				Object.nowX=255;
				Object.nowY=255;
				Object.nowDegrees=255;
				Object.nowScaleX=255;
				Object.nowScaleY=255;
				Object.nowAlpha=255;
				Object.addAnim(randTime);
				Object.addAnim(randTime2);
				Object.addAnim(randTime3);
				// randR and randG feed both the move pair and the scale pair, and randB feeds both
				// rotate and alpha. So the two colour triples read at draw time animate to the
				// same values.
				Object.getAnim(0).toMove(randR,randG);
				Object.getAnim(0).toRotate(randB);
				Object.getAnim(0).toScale(randR,randG);
				Object.getAnim(0).toAlpha(randB);
				Object.getAnim(2).toMove(255,255);
				Object.getAnim(2).toRotate(255);
				Object.getAnim(2).toScale(255,255);
				Object.getAnim(2).toAlpha(255);
				Object.startAnim();
			}
		}
		
		
		/**
		 * Starts with a 0..1499 ms delay, then fades nowAlpha to 0 while nowDegrees rises to 255
		 * over 1000..3999 ms. After 200 ms it reverses both over another 1000..3999 ms and ends
		 * with a 200 ms step.
		 */
		private void treeLightAnim(shortContent Object){
			if(Object.animStartFlag==false){
				Object.removeAnim(); //アニメーションの削除
				Object.nowAlpha=255;
				Object.nowDegrees=0;
				Object.addAnim(rand.nextInt(1500));
				Object.addAnim(rand.nextInt(3000)+1000);
				Object.addAnim(200);
				Object.addAnim(rand.nextInt(3000)+1000);
				Object.addAnim(200);
				Object.getAnim(1).toAlpha(0,2);
				Object.getAnim(1).toRotate(255,2);
				Object.getAnim(3).toAlpha(255,2);
				Object.getAnim(3).toRotate(0,2);
				Object.startAnim();
			}
		}
		

	//課金処理
	//************************ 【Intent1.購入】 処理を終えて、結果をBillingManagerに渡す。 ************************//
	//************************ 【Intent2.商品消費】 処理を終えて、結果をBillingManagerに渡す。 ************************//
	//************************ 【Intent3.商品情報取得】 商品情報が渡されます。 ************************//
		//課金処理の初期化に成功した時、アイテムを取得します。
		@Override
		public void onBillingManagerInitialized(IabResult result) {
			// Inventory is queried only when initialization succeeded and the same ownership gate
			// as startAction still holds.
			if(subscriptionFlg==false&&(license_key01==false||license_key02==false)){ //定期購読をしていないなら通す
				if (!result.isFailure()) {
					billingManager.queryInventory();//所持アイテムと利用可能アイテムのリスト取得
				}
			}
		}

		//購入品目情報を取得した時
		@Override
		public void onInventoryGot(IabResult result, Inventory inventory) {
			if(subscriptionFlg==false&&(license_key01==false||license_key02==false)){ //定期購読をしていないなら通す
				if (!result.isFailure()) {
					//所持アイテムと利用可能アイテムのリスト取得
					Purchase pitem1=inventory.getPurchase("license_key01");
					Purchase pitem2=inventory.getPurchase("license_key02");
					
					// A key counts as owned only when the purchase is valid and its state is 0.
					// Either result is saved locally, and reStartAction reads it back.
					if(billingManager.isPurchaseValid(inventory, "license_key01")==true&&pitem1.getPurchaseState()==0){ //0なら正常に購入済み
						//存在するなら、フラグをオンにします
						license_key01=true;
						
						//ライセンス情報は残しておきます
						prefLocal.saveProductIdStatus("license_key01", true);

					}else{
						//存在しないなら、フラグをオフにします。
						license_key01=false;
						
						//ライセンス情報は残しておきます
						prefLocal.saveProductIdStatus("license_key01", false);
					}
					
					if(billingManager.isPurchaseValid(inventory, "license_key02")==true&&pitem2.getPurchaseState()==0){ //0なら正常に購入済み
						//存在するなら、フラグをオンにします
						license_key02=true;
						
						//ライセンス情報は残しておきます
						prefLocal.saveProductIdStatus("license_key02", true);
						
					}else{
						//存在しないなら、フラグをオフにします。
						license_key02=false;
						
						//ライセンス情報は残しておきます
						prefLocal.saveProductIdStatus("license_key02", false);
					}
				}
			}
		}

		//購入直後の処理
		@Override
		public void onPurchaseFinished(IabResult result, Purchase info) {
			
		}
		
		//購入済みの商品を消費した後、動作します。
		@Override
		public void onPurchasesConsumed(List<IabResult> list, List<Purchase> list1) {
		}
		
	//ペイロードを検証します。
		@Override
		public boolean verifyPayload(String payload) {
			return true;
		}
	    
    }
	
	@Override
	public WallpaperService.Engine onCreateEngine() {
		// The preference name must be set before the engine is built, because the engine reads
		// preferences through it.
		SHARED_PREFS_NAME = getPackageName();
		return new ActionEngine(getApplicationContext());
	}
	
	/**
	 * The snow fixture has density 1, elasticity 0.8, friction 0.5, and is not a sensor.
	 */
	private static final FixtureDef NORMAL_DEF = PhysicsFactory.createFixtureDef(1f,0.8f,0.5f, false);



}
