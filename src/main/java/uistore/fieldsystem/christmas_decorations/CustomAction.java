/*
 * Defines an abstract live-wallpaper engine base that holds a fixed scene layout and, in load(),
 * turns it into texture regions and per-sprite entries in a shared texContent store, keeping the
 * int results in fields. Each sprite pairs a placement rectangle (X, Y, W, H on a 1024-unit
 * canvas) with a source rectangle in one of three textures, and load() also seeds two layers of
 * 200 falling snow particles and 40 snow-dome flakes with random sizes and speeds. shortContent
 * animation entries are created through setSc(), first by field initializers during construction
 * and then by load(), and all live in one list that animSc() walks. The engine also resizes the
 * view to a square, hit-tests touches, draws a MyContent tree with GL, and builds a banner WebView
 * when a broadcast arrives. startAction() must run before anything reads mPref, and load() must
 * run with a live GL context before the region and int fields are read.
 */
package uistore.fieldsystem.christmas_decorations;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.SensorEvent;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.co.fieldsystem.analytics.MyAnalytics;
import jp.co.fieldsystem.analytics.MyFreeVerWebView;
import jp.co.fieldsystem.analytics.MyHTTPCheckIntentService;
import jp.co.fieldsystem.livewallpaper_lib_drawlogic.SpriteBatcher;
import jp.co.fieldsystem.livewallpaper_lib_drawlogic.SpriteBatcherAlpha;
import jp.co.fieldsystem.livewallpaper_lib_drawlogic.Texture;
import jp.co.fieldsystem.livewallpaper_lib_drawlogic.TextureRegion;
import jp.co.fieldsystem.real3d_livewallpaper_lib.MyContent;
import jp.co.fieldsystem.real3d_livewallpaper_lib.MyWallpaperServiceCustom;

import org.andengine.extension.physics.box2d.MaxStepPhysicsWorld;

/**
 * Abstract wallpaper service; the static flags below are shared by every engine in the process,
 * while the two *_check fields belong to one service instance.
 */
public abstract class CustomAction extends MyWallpaperServiceCustom {
	/**
	 * prefName() returns this value, so it has to be assigned before the settings side asks for
	 * the preference name.
	 */
	public static String		SHARED_PREFS_NAME;
	/**
	 * Always true; startDialog() takes a parameter with the same name that shadows this constant
	 * inside that method.
	 */
	public static final boolean	chkFlg				= true;
	public static boolean				freeVerFlg			= false;		// フリー版フラグ
	public static boolean				subscriptionFlg		= false;		// 定期購読フラグ
	public static boolean			license_key02		= false;		// ライセンス認証no2
	public static boolean			license_key01		= false;		// ライセンス認証no1
	public boolean				license_key02_check	= false;		// ライセンス認証チェック
	public boolean				license_key01_check	= false;		// ライセンス認証チェック

	/**
	 * Non-static inner class, so calls such as sendBroadcast, getPackageName and getSystemService
	 * run on the enclosing service.
	 */
	abstract class CustomEngine extends MyEngine {

		public CustomEngine(Context context) {
			super(context);
		}

		/**
		 * Exposed to page script under the name "JsObject" by FreeVerBannerWV(); each method
		 * broadcasts an action made of the package name plus a suffix, so with package "a.b"
		 * ActivityClose() sends "a.b.BANNER_CLOSE" and receivers must match that exact string.
		 */
		public class JsObj {
			public void ActivityClose() {
				sendBroadcast(new Intent(getPackageName() + ".BANNER_CLOSE"));
			}

			public void SettingOpen() {
				sendBroadcast(new Intent(getPackageName() + ".SETTING_OPEN"));
			}

			/**
			 * The item string travels as the "itemkey" extra of the billing broadcast.
			 */
			public void BillingOpen(String str) {
				Intent intent = new Intent(getPackageName() + ".BILLING_OPEN");
				intent.putExtra("itemkey", str);
				sendBroadcast(intent);
			}
		}

		/**
		 * Array sizes for the two snow particle layers; particleRearSize and particleFrontSize
		 * copy these once, when the engine is constructed.
		 */
		public static final int particleRear = 200;
		public static final int particleFront = 200;
		public static final int tree_lightSize = 10;
		// 各画像の配置座標・サイズ(X,Y,W,H)とテクスチャ上の位置(MapX,MapY,MapW,MapH)
		public static final float bg_skyX = 0F, bg_skyY = 0F, bg_skyW = 1024F, bg_skyH = 692F, bg_skyMapX = 0F, bg_skyMapY = 0F, bg_skyMapW = 1024F, bg_skyMapH = 692F;
		public static final float bg_groundX = 0F, bg_groundY = 691F, bg_groundW = 1024F, bg_groundH = 333F, bg_groundMapX = 0F, bg_groundMapY = 691F, bg_groundMapW = 1024F, bg_groundMapH = 333F;
		public static final float crystal01X = 124F, crystal01Y = 297F, crystal01W = 130F, crystal01H = 131F, crystal01MapX = 0F, crystal01MapY = 381F, crystal01MapW = 130F, crystal01MapH = 131F;
		public static final float crystal02X = 213F, crystal02Y = 562F, crystal02W = 158F, crystal02H = 139F, crystal02MapX = 255F, crystal02MapY = 369F, crystal02MapW = 158F, crystal02MapH = 139F;
		public static final float crystal03X = 881F, crystal03Y = 184F, crystal03W = 126F, crystal03H = 123F, crystal03MapX = 190F, crystal03MapY = 246F, crystal03MapW = 126F, crystal03MapH = 123F;
		public static final float furiko01X = 622F, furiko01Y = 0F, furiko01W = 45F, furiko01H = 222F, furiko01MapX = 208F, furiko01MapY = 0F, furiko01MapW = 45F, furiko01MapH = 222F;
		public static final float furiko02X = 658F, furiko02Y = 0F, furiko02W = 55F, furiko02H = 170F, furiko02MapX = 355F, furiko02MapY = 197F, furiko02MapW = 55F, furiko02MapH = 170F;
		public static final float furiko03X = 812F, furiko03Y = 0F, furiko03W = 46F, furiko03H = 168F, furiko03MapX = 360F, furiko03MapY = 0F, furiko03MapW = 46F, furiko03MapH = 168F;
		public static final float furiko04X = 751F, furiko04Y = 0F, furiko04W = 69F, furiko04H = 241F, furiko04MapX = 265F, furiko04MapY = 0F, furiko04MapW = 69F, furiko04MapH = 241F;
		public static final float furiko05X = 805F, furiko05Y = 0F, furiko05W = 86F, furiko05H = 371F, furiko05MapX = 425F, furiko05MapY = 130F, furiko05MapW = 86F, furiko05MapH = 371F;
		public static final float kuma_bodyX = 538F, kuma_bodyY = 185F, kuma_bodyW = 69F, kuma_bodyH = 83F, kuma_bodyMapX = 434F, kuma_bodyMapY = 0F, kuma_bodyMapW = 69F, kuma_bodyMapH = 83F;
		public static final float hiiragi01X = 787F, hiiragi01Y = 296F, hiiragi01W = 190F, hiiragi01H = 370F, hiiragi01MapX = 0F, hiiragi01MapY = 0F, hiiragi01MapW = 190F, hiiragi01MapH = 370F;
		public static final float ball01X = 10F, ball01Y = 708F, ball01W = 85F, ball01H = 93F, ball01MapX = 0F, ball01MapY = 884F, ball01MapW = 85F, ball01MapH = 93F;
		/**
		 * Placement size differs from source size here, so the house is drawn scaled: 733 / 587 is
		 * about 1.25 across and 827 / 661 about 1.25 down; tree, tree_cat, hiiragi02, hiiragi03
		 * and snowdome_island use the same ratio.
		 */
		public static final float houseX = 154F, houseY = 67F, houseW = 733F, houseH = 827F, houseMapX = 434F, houseMapY = 363F, houseMapW = 587F, houseMapH = 661F;
		public static final float kuma_handX = 547F, kuma_handY = 203F, kuma_handW = 16F, kuma_handH = 13F, kuma_handMapX = 299F, kuma_handMapY = 500F, kuma_handMapW = 16F, kuma_handMapH = 13F;
		public static final float treeX = 518F, treeY = 99F, treeW = 382F, treeH = 596F, treeMapX = 96F, treeMapY = 553F, treeMapW = 306F, treeMapH = 470F;
		/**
		 * Tree lights carry only source coordinates; their placement comes from the
		 * tree_light01X/Y and tree_light02X/Y arrays with a fixed 43 x 43 size in load().
		 */
		public static final float tree_light01MapX = 539F, tree_light01MapY = 305F, tree_light02MapX = 583F, tree_light02MapY = 305F, tree_lightMapW = 43F, tree_lightMapH = 43F;
		public static final float tree_catX = 610F, tree_catY = 576F, tree_catW = 59F, tree_catH = 119F, tree_catMapX = 956F, tree_catMapY = 202F, tree_catMapW = 47F, tree_catMapH = 95F;
		public static final float hiiragi02X = 460F, hiiragi02Y = 650F, hiiragi02W = 207F, hiiragi02H = 110F, hiiragi02MapX = 777F, hiiragi02MapY = 274F, hiiragi02MapW = 165F, hiiragi02MapH = 88F;
		public static final float ball02X = 800F, ball02Y = 762F, ball02W = 76F, ball02H = 114F, ball02MapX = 0F, ball02MapY = 753F, ball02MapW = 76F, ball02MapH = 114F;
		public static final float skate_penguinshadowX = 919F, skate_penguinshadowY = 852F, skate_penguinshadowW = 58F, skate_penguinshadowH = 20F, skate_penguinshadowMapX = 634F, skate_penguinshadowMapY = 312F, skate_penguinshadowMapW = 58F, skate_penguinshadowMapH = 20F;
		public static final float skate_penguinX = 915F, skate_penguinY = 824F, skate_penguinW = 62F, skate_penguinH = 36F, skate_penguinMapX = 0F, skate_penguinMapY = 979F, skate_penguinMapW = 62F, skate_penguinMapH = 36F;
		public static final float ball03X = 822F, ball03Y = 809F, ball03W = 81F, ball03H = 117F, ball03MapX = 0F, ball03MapY = 632F, ball03MapW = 81F, ball03MapH = 117F;
		public static final float ball04X = 725F, ball04Y = 816F, ball04W = 89F, ball04H = 118F, ball04MapX = 0F, ball04MapY = 507F, ball04MapW = 89F, ball04MapH = 118F;
		public static final float ball05X = 0F, ball05Y = 801F, ball05W = 101F, ball05H = 174F, ball05MapX = 0F, ball05MapY = 317F, ball05MapW = 101F, ball05MapH = 174F;
		public static final float hiiragi03X = 27F, hiiragi03Y = 484F, hiiragi03W = 257F, hiiragi03H = 409F, hiiragi03MapX = 111F, hiiragi03MapY = 160F, hiiragi03MapW = 205F, hiiragi03MapH = 327F;
		public static final float snowdome_islandX = 179F, snowdome_islandY = 741F, snowdome_islandW = 345F, snowdome_islandH = 252F, snowdome_islandMapX = 299F, snowdome_islandMapY = 0F, snowdome_islandMapW = 276F, snowdome_islandMapH = 202F;
		/**
		 * Snow-dome flakes also have source rectangles only; load() gives them random sizes and
		 * registers them at the origin.
		 */
		public static final float snowdome_snowbackMapX = 730F, snowdome_snowbackMapY = 308F, snowdome_snowbackMapW = 18F, snowdome_snowbackMapH = 18F;
		public static final float snowdome_snowfrontMapX = 730F, snowdome_snowfrontMapY = 291F, snowdome_snowfrontMapW = 13F, snowdome_snowfrontMapH = 13F;
		public static final float snowdomeX = 221F, snowdomeY = 501F, snowdomeW = 262F, snowdomeH = 347F, snowdomeMapX = 587F, snowdomeMapY = 0F, snowdomeMapW = 210F, snowdomeMapH = 277F;
		public static final float snowdome_cakeX = 276F, snowdome_cakeY = 563F, snowdome_cakeW = 170F, snowdome_cakeH = 186F, snowdome_cakeMapX = 809F, snowdome_cakeMapY = 0F, snowdome_cakeMapW = 170F, snowdome_cakeMapH = 186F;
		public static final float snowdome_presentX = 279F, snowdome_presentY = 729F, snowdome_presentW = 213F, snowdome_presentH = 149F, snowdome_presentMapX = 321F, snowdome_presentMapY = 202F, snowdome_presentMapW = 213F, snowdome_presentMapH = 149F;
		public static final float rabbit_handX = 399F, rabbit_handY = 803F, rabbit_handW = 25F, rabbit_handH = 27F, rabbit_handMapX = 0F, rabbit_handMapY = 101F, rabbit_handMapW = 25F, rabbit_handMapH = 27F;
		public static final float penguin_islandX = 516F, penguin_islandY = 867F, penguin_islandW = 180F, penguin_islandH = 148F, penguin_islandMapX = 105F, penguin_islandMapY = 0F, penguin_islandMapW = 180F, penguin_islandMapH = 148F;
		public static final float penguin_bodyX = 588F, penguin_bodyY = 813F, penguin_bodyW = 76F, penguin_bodyH = 87F, penguin_bodyMapX = 0F, penguin_bodyMapY = 0F, penguin_bodyMapW = 76F, penguin_bodyMapH = 87F;
		public static final float penguin_handX = 608F, penguin_handY = 844F, penguin_handW = 18F, penguin_handH = 33F, penguin_handMapX = 78F, penguin_handMapY = 0F, penguin_handMapW = 18F, penguin_handMapH = 33F;
		public static final float ball06X = 935F, ball06Y = 838F, ball06W = 89F, ball06H = 161F, ball06MapX = 0F, ball06MapY = 148F, ball06MapW = 89F, ball06MapH = 161F;
		public static final float tonakai_frontleftlegX = 395F, tonakai_frontleftlegY = 318F, tonakai_frontleftlegW = 31F, tonakai_frontleftlegH = 32F, tonakai_frontleftlegMapX = 381F, tonakai_frontleftlegMapY = 458F, tonakai_frontleftlegMapW = 31F, tonakai_frontleftlegMapH = 32F;
		public static final float tonakai_backleftlegX = 333F, tonakai_backleftlegY = 301F, tonakai_backleftlegW = 47F, tonakai_backleftlegH = 33F, tonakai_backleftlegMapX = 327F, tonakai_backleftlegMapY = 463F, tonakai_backleftlegMapW = 47F, tonakai_backleftlegMapH = 33F;
		public static final float tonakai_frontrightlegX = 372F, tonakai_frontrightlegY = 318F, tonakai_frontrightlegW = 25F, tonakai_frontrightlegH = 49F, tonakai_frontrightlegMapX = 384F, tonakai_frontrightlegMapY = 496F, tonakai_frontrightlegMapW = 25F, tonakai_frontrightlegMapH = 49F;
		public static final float tonakai_bodyX = 340F, tonakai_bodyY = 238F, tonakai_bodyW = 87F, tonakai_bodyH = 96F, tonakai_bodyMapX = 338F, tonakai_bodyMapY = 358F, tonakai_bodyMapW = 87F, tonakai_bodyMapH = 96F;
		public static final float tonakai_backrightlegX = 316F, tonakai_backrightlegY = 307F, tonakai_backrightlegW = 46F, tonakai_backrightlegH = 34F, tonakai_backrightlegMapX = 320F, tonakai_backrightlegMapY = 500F, tonakai_backrightlegMapW = 46F, tonakai_backrightlegMapH = 34F;
		public float grav_sensorX;
		public float grav_sensorY;
		public float gravX;
		public float gravBoostX;
		public boolean gravFlg;
		public SensorEvent sensorEv;
		/**
		 * Assigned by onTouchEvent() before the event reaches the superclass.
		 */
		public MotionEvent event;
		public furiko_animation furiko = new furiko_animation();

		public Body snowdomer;
		public MaxStepPhysicsWorld mPhysicsWorld;
		public PhysicsEditorShapeLibrary physicsEditorShapeLibrary;
		// その他の変数
		public float		mOffset		= 0.5F;						// 画面のオフセット値
		public boolean	dialogFlg	= false;						// ダイアログを上げたか
		public boolean	trialFlg	= false;						// freeverのフラグ
		public int		dialogCount	= 0;							// ダイアログカウンタ
		public boolean	settingFlg	= true;
		public int mTouchX=-1;									// タッチX
		public int mTouchY=-1;									// タッチY
		public int mTapX=-1;										// タップX
		public int mTapY=-1;										// タップY
		public int		mWidth;										//幅
		public int		mHeight;										//高さ
		/**
		 * Logical canvas size; setAllResizer() compares the larger screen side with mMaxX and
		 * takes offsets relative to both values.
		 */
		public int		mMaxX		= 1024;										//幅
		public int		mMaxY		= 1024;										//高さ
		/**
		 * Added into the vertical background offset in setAllResizer() when the view is shrunk.
		 */
		public int		mAdjustY;										//必要高さ調整
		public int		mBg_x		= 0;								// 背景X座標
		public int		mBg_y		= 0;								// 背景Y座標
		public float		mBaseX		= 0;								// コンテントX座標
		public float		mBaseY		= 0;								// コンテントY座標
		public float		lowEase		= -96F;
		/**
		 * Has to stay above the furiko*_rotate arrays, because their initializers call rand, and
		 * Java rejects a simple-name forward reference to a field in an initializer.
		 */
		public Random rand = new Random();
		public getCalendar cal = new getCalendar();
		public MyAnalytics		analytics;									// アナリティクス
		

		public SharedPreferences	mPref;

		// フリー版のバナーViewのクラス
		public MyFreeVerWebView WV = (MyFreeVerWebView) getApplication();

		PackageInfo packageInfo;
		
		SpriteBatcher batcher;
		SpriteBatcherAlpha batcherAl;

		// 動的画像のリソース変数
		public Texture map01Texture;
		public Texture map02Texture;

		// 静的画像のリソース変数
		public Texture bgTexture;

		/**
		 * Has to be declared before every field initialized with setSc(), since initializers run
		 * in textual order and an earlier setSc() would find this list still null. The capacity
		 * matches one full run: 12 field initializers plus 10 tree lights plus 3 x 40 dome flakes
		 * from load() make 142, and each further load() call appends 130 more.
		 */
		public final ArrayList<shortContent> shortContentList = new ArrayList<shortContent>(142);
		/**
		 * One load() call makes 619 setAry calls on this object: 219 scene and dome entries plus
		 * 200 rear and 200 front particles, each keeping its int result in the matching field.
		 */
		public final texContent obj = new texContent(621);

		// bg1のアクション
		public int bg_sky;
		public TextureRegion bg_skytx;
		public int bg_ground;
		public TextureRegion bg_groundtx;

		// boxer_crystal1のアクション
		public int crystal01;
		public TextureRegion crystal01tx;
		public shortContent	crystal01Sc			= setSc();
		// boxer_crystal2のアクション
		public int crystal02;
		public TextureRegion crystal02tx;
		public shortContent	crystal02Sc			= setSc();
		// boxer_crystal3のアクション
		public int crystal03;
		public TextureRegion crystal03tx;
		public shortContent	crystal03Sc			= setSc();
		// boxer_furiko1のアクション
		public int furiko01;
		public TextureRegion furiko01tx;
		/**
		 * The first element is rand.nextInt(10) - rand.nextInt(7), which ranges from 0 - 6 = -6 to
		 * 9 - 0 = 9, so each furiko gets its own random start value while the other four elements
		 * are the same for all five.
		 */
		public final float furiko01_rotate[] = {rand.nextInt(10)-rand.nextInt(7),10,0,-0.4F,0.998F};		// rotate
		// boxer_furiko2のアクション
		public int furiko02;
		public TextureRegion furiko02tx;
		public final float furiko02_rotate[] = {rand.nextInt(10)-rand.nextInt(7),10,0,-0.4F,0.998F};		// rotate
		// boxer_furiko3のアクション
		public int furiko03;
		public TextureRegion furiko03tx;
		public final float furiko03_rotate[] = {rand.nextInt(10)-rand.nextInt(7),10,0,-0.4F,0.998F};		// rotate
		// boxer_furiko4のアクション
		public int furiko04;
		public TextureRegion furiko04tx;
		public final float furiko04_rotate[] = {rand.nextInt(10)-rand.nextInt(7),10,0,-0.4F,0.998F};		// rotate
		// boxer_furiko5のアクション
		public int furiko05;
		public TextureRegion furiko05tx;
		public final float furiko05_rotate[] = {rand.nextInt(10)-rand.nextInt(7),10,0,-0.4F,0.998F};		// rotate
		// boxer_kuma_bodyのアクション
		public int kuma_body;
		public TextureRegion kuma_bodytx;
		public shortContent	kuma_bodySc	= setSc();
		public boolean		skate_penguinFlg;
		// boxer_hiiragi1のアクション
		public int hiiragi01;
		public TextureRegion hiiragi01tx;
		// boxer_ball1のアクション
		public int ball01;
		public TextureRegion ball01tx;
		// boxer_house1のアクション
		public int house;
		public TextureRegion housetx;
		// boxer_kuma_handのアクション
		public int kuma_hand;
		public TextureRegion kuma_handtx;
		// boxer_treeのアクション
		public int tree;
		public TextureRegion treetx;
		// boxer_tree_lightのアクション
		public int tree_light01[] = new int[tree_lightSize];
		public int tree_light02[] = new int[tree_lightSize];
		public TextureRegion tree_light01tx[] = new TextureRegion[tree_lightSize];
		public TextureRegion tree_light02tx[] = new TextureRegion[tree_lightSize];
		public int tree_light01X[] = {706,723,641,696,619,685,757,801,647,757};
		public int tree_light01Y[] = {205,241,277,311,345,371,378,383,428,464};
		public int tree_light02X[] = {655,751,771,617,582,706,812,634,771,853};
		public int tree_light02Y[] = {248,230,307,382,429,446,417,472,506,481};
		public shortContent tree_lightSc[]	= new shortContent[tree_lightSize];	// 光の拡大縮小
		// boxer_tree_catのアクション
		public int tree_cat;
		public TextureRegion tree_cattx;
		/**
		 * Unlike the furiko arrays, this one starts from a fixed first value of 0 rather than a
		 * random one.
		 */
		public float tree_cat_rotate[] = {0F,100F,0,-0.2F,0.997F};		// rotate
		// boxer_hiiragi2のアクション
		public int hiiragi02;
		public TextureRegion hiiragi02tx;
		// boxer_ball2のアクション
		public int ball02;
		public TextureRegion ball02tx;
		// boxer_skate_penguinshadowのアクション
		public int skate_penguinshadow;
		public TextureRegion skate_penguinshadowtx;
		// boxer_skate_penguinのアクション
		public int skate_penguin;
		public TextureRegion skate_penguintx;
		public shortContent	skate_penguinSc			= setSc();
		// boxer_ball3のアクション
		public int ball03;
		public TextureRegion ball03tx;
		// boxer_ball4のアクション
		public int ball04;
		public TextureRegion ball04tx;
		// boxer_ball5のアクション
		public int ball05;
		public TextureRegion ball05tx;
		// boxer_hiiragi3のアクション
		public int hiiragi03;
		public TextureRegion hiiragi03tx;
		// boxer_snowdome_islandのアクション
		public int snowdome_island;
		public TextureRegion snowdome_islandtx;
		// boxer_snowdome_snowのアクション
		public int snowdome;								// ドーム設定
		/**
		 * Sizes all ten per-flake arrays below, back and front layers alike; load() fills every
		 * slot.
		 */
		public static final int snowdome_snow = 40;							// 雪の数
		public int snowdome_snowback[] = new int[snowdome_snow];
		public TextureRegion snowdome_snowbacktx[] = new TextureRegion[snowdome_snow];
		public shortContent	snowdome_snowbackSc[]	= new shortContent[snowdome_snow];		// 雪の設定
		public int snowdome_bodysnowback[] = new int[snowdome_snow];
		public TextureRegion snowdome_bodysnowbacktx[] = new TextureRegion[snowdome_snow];
		public Body snowdome_snowbackBody[] = new Body[snowdome_snow];					// 雪の設定
		public int snowdome_snowfront[] = new int[snowdome_snow];
		public TextureRegion snowdome_snowfronttx[] = new TextureRegion[snowdome_snow];
		public shortContent	snowdome_snowfrontSc[]	= new shortContent[snowdome_snow];		// 雪の設定
		public int snowdome_bodysnowfront[] = new int[snowdome_snow];
		public TextureRegion snowdome_bodysnowfronttx[] = new TextureRegion[snowdome_snow];
		public Body snowdome_snowfrontBody[] = new Body[snowdome_snow];				// 雪の設定
		public shortContent	snowdome_snowColorSc[]	= new shortContent[snowdome_snow];	// 雪の通常カラー設定
		public TextureRegion snowdometx;
		// boxer_snowdome_cakeのアクション
		public int snowdome_cake;
		public TextureRegion snowdome_caketx;
		// boxer_snowdome_presentのアクション
		public int snowdome_present;
		public TextureRegion snowdome_presenttx;
		// boxer_rabbit_handのアクション
		public int rabbit_hand;
		public TextureRegion rabbit_handtx;
		public shortContent	rabbit_handSc			= setSc();
		// boxer_penguin_islandのアクション
		public int penguin_island;
		public TextureRegion penguin_islandtx;
		// boxer_penguin_bodyのアクション
		public int penguin_body;
		public TextureRegion penguin_bodytx;
		public shortContent	penguin_bodySc			= setSc();
		// boxer_penguin_handのアクション
		public int penguin_hand;
		public TextureRegion penguin_handtx;
		public shortContent	penguin_handSc			= setSc();
		// boxer_ball6のアクション
		public int ball06;
		public TextureRegion ball06tx;
		// boxer_tonakai_frontleftlegのアクション
		public int tonakai_frontleftleg;
		public TextureRegion tonakai_frontleftlegtx;
		// boxer_tonakai_backleftlegのアクション
		public int tonakai_backleftleg;
		public TextureRegion tonakai_backleftlegtx;
		// boxer_tonakai_frontrightlegのアクション
		public int tonakai_frontrightleg;
		public TextureRegion tonakai_frontrightlegtx;
		// boxer_tonakai_bodyのアクション
		public int tonakai_body;
		public TextureRegion tonakai_bodytx;
		/**
		 * Fixed start values, like tree_cat_rotate, but the first element is 20 and the last is 1
		 * instead of 0.997.
		 */
		public float tonakai_rotate[] = {20F,100F,0,-0.2F,1F};		// rotate
		// boxer_tonakai_backrightlegのアクション
		public int tonakai_backrightleg;
		public TextureRegion tonakai_backrightlegtx;
		public shortContent	tonakai_frontleftlegSc			= setSc();
		public shortContent	tonakai_backleftlegSc			= setSc();
		public shortContent	tonakai_frontrightlegSc			= setSc();
		public shortContent	tonakai_backrightlegSc			= setSc();

		// 降雪用
		public int		particleRearSize	= particleRear;
		public int[]		particleRearN		= new int[particleRearSize];
		public TextureRegion	particleReartx[]	= new TextureRegion[particleRearSize];
		public float[]		particleRearX		= new float[particleRearSize];
		public float[]		particleRearY		= new float[particleRearSize];
		public float[]		particleRearSpeedX	= new float[particleRearSize];
		public float[]		particleRearSpeedY	= new float[particleRearSize];
		public float[]		particleRearSpeedYBoost	= new float[particleRearSize];
		public int		particleFrontSize	= particleFront;
		public int[]		particleFrontN		= new int[particleFrontSize];
		public TextureRegion	particleFronttx[]	= new TextureRegion[particleFrontSize];
		public float[]		particleFrontX		= new float[particleFrontSize];
		public float[]		particleFrontY		= new float[particleFrontSize];
		public float[]		particleFrontSpeedX	= new float[particleFrontSize];
		public float[]		particleFrontSpeedY	= new float[particleFrontSize];
		public float[]		particleFrontSpeedYBoost	= new float[particleFrontSize];

		// リスナー
		public BroadcastReceiver ReceiverSC = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(WV.wv==null){
					WV.wv = new WebView(getApplicationContext());
					FreeVerBannerWV();
				}
			}
		};

		
		/**
		 * アクション
		 * @param gl
		 */
		public void load (GL10 gl,Resources res) {
			// テクスチャ読み込み
			bgTexture = new Texture(gl, res, R.drawable.bg);
			map01Texture = new Texture(gl, res, R.drawable.map01);
			map02Texture = new Texture(gl, res, R.drawable.map02);

			// The third setAry argument varies by layer: 0.3 for the sky, 0.7 for the crystals,
			// 0.5 for the furiko, 1 for most others, and 0.7 x size or 1 x size for the particles.
			bg_sky = obj.setAry(bg_skyX,bg_skyY,0.3F,bg_skyW,bg_skyH);
			bg_skytx = new TextureRegion(bgTexture,bg_skyMapX,bg_skyMapY,bg_skyMapW,bg_skyMapH);
			bg_ground = obj.setAry(bg_groundX,bg_groundY,1,bg_groundW,bg_groundH);
			bg_groundtx = new TextureRegion(bgTexture,bg_groundMapX,bg_groundMapY,bg_groundMapW,bg_groundMapH);
			crystal01 = obj.setAry(crystal01X,crystal01Y,0.7F,crystal01W,crystal01H);
			crystal01tx = new TextureRegion(map01Texture,crystal01MapX,crystal01MapY,crystal01MapW,crystal01MapH);
			crystal02 = obj.setAry(crystal02X,crystal02Y,0.7F,crystal02W,crystal02H);
			crystal02tx = new TextureRegion(map01Texture,crystal02MapX,crystal02MapY,crystal02MapW,crystal02MapH);
			crystal03 = obj.setAry(crystal03X,crystal03Y,0.7F,crystal03W,crystal03H);
			crystal03tx = new TextureRegion(map01Texture,crystal03MapX,crystal03MapY,crystal03MapW,crystal03MapH);
			furiko01 = obj.setAry(furiko01X,furiko01Y,0.5F,furiko01W,furiko01H);
			furiko01tx = new TextureRegion(map01Texture,furiko01MapX,furiko01MapY,furiko01MapW,furiko01MapH);
			furiko02 = obj.setAry(furiko02X,furiko02Y,0.5F,furiko02W,furiko02H);
			furiko02tx = new TextureRegion(map01Texture,furiko02MapX,furiko02MapY,furiko02MapW,furiko02MapH);
			furiko03 = obj.setAry(furiko03X,furiko03Y,0.5F,furiko03W,furiko03H);
			furiko03tx = new TextureRegion(map01Texture,furiko03MapX,furiko03MapY,furiko03MapW,furiko03MapH);
			furiko04 = obj.setAry(furiko04X,furiko04Y,0.5F,furiko04W,furiko04H);
			furiko04tx = new TextureRegion(map01Texture,furiko04MapX,furiko04MapY,furiko04MapW,furiko04MapH);
			furiko05 = obj.setAry(furiko05X,furiko05Y,0.5F,furiko05W,furiko05H);
			furiko05tx = new TextureRegion(map01Texture,furiko05MapX,furiko05MapY,furiko05MapW,furiko05MapH);
			kuma_body = obj.setAry(kuma_bodyX,kuma_bodyY,1,kuma_bodyW,kuma_bodyH);
			kuma_bodytx = new TextureRegion(map01Texture,kuma_bodyMapX,kuma_bodyMapY,kuma_bodyMapW,kuma_bodyMapH);
			hiiragi01 = obj.setAry(hiiragi01X,hiiragi01Y,1,hiiragi01W,hiiragi01H);
			hiiragi01tx = new TextureRegion(map01Texture,hiiragi01MapX,hiiragi01MapY,hiiragi01MapW,hiiragi01MapH);
			ball01 = obj.setAry(ball01X,ball01Y,1,ball01W,ball01H);
			ball01tx = new TextureRegion(map02Texture,ball01MapX,ball01MapY,ball01MapW,ball01MapH);
			house = obj.setAry(houseX,houseY,1,houseW,houseH);
			housetx = new TextureRegion(map02Texture,houseMapX,houseMapY,houseMapW,houseMapH);
			kuma_hand = obj.setAry(kuma_handX,kuma_handY,1,kuma_handW,kuma_handH);
			kuma_handtx = new TextureRegion(map02Texture,kuma_handMapX,kuma_handMapY,kuma_handMapW,kuma_handMapH);
			tree = obj.setAry(treeX,treeY,1,treeW,treeH);
			treetx = new TextureRegion(map02Texture,treeMapX,treeMapY,treeMapW,treeMapH);


			// Each light gets its own TextureRegion, although all ten in a row share one source
			// square, and each light also gets one shortContent, so the loop adds 20 setAry
			// entries and 10 list entries.
			for(int i=0;i<tree_lightSize;i++){
				tree_light01[i] = obj.setAry(tree_light01X[i],tree_light01Y[i],1,43,43);
				tree_light01tx[i] = new TextureRegion(map02Texture,tree_light01MapX,tree_light01MapY,tree_lightMapW,tree_lightMapH);
				tree_light02[i] = obj.setAry(tree_light02X[i],tree_light02Y[i],1,43,43);
				tree_light02tx[i] = new TextureRegion(map02Texture,tree_light02MapX,tree_light02MapY,tree_lightMapW,tree_lightMapH);
				tree_lightSc[i] = setSc();
			}
			tree_cat = obj.setAry(tree_catX,tree_catY,1,tree_catW,tree_catH);
			tree_cattx = new TextureRegion(map02Texture,tree_catMapX,tree_catMapY,tree_catMapW,tree_catMapH);
			hiiragi02 = obj.setAry(hiiragi02X,hiiragi02Y,1,hiiragi02W,hiiragi02H);
			hiiragi02tx = new TextureRegion(map02Texture,hiiragi02MapX,hiiragi02MapY,hiiragi02MapW,hiiragi02MapH);
			ball02 = obj.setAry(ball02X,ball02Y,1,ball02W,ball02H);
			ball02tx = new TextureRegion(map02Texture,ball02MapX,ball02MapY,ball02MapW,ball02MapH);
			skate_penguinshadow = obj.setAry(skate_penguinshadowX,skate_penguinshadowY,1,skate_penguinshadowW,skate_penguinshadowH);
			skate_penguinshadowtx = new TextureRegion(map02Texture,skate_penguinshadowMapX,skate_penguinshadowMapY,skate_penguinshadowMapW,skate_penguinshadowMapH);
			skate_penguin = obj.setAry(skate_penguinX,skate_penguinY,1,skate_penguinW,skate_penguinH);
			skate_penguintx = new TextureRegion(map02Texture,skate_penguinMapX,skate_penguinMapY,skate_penguinMapW,skate_penguinMapH);
			ball03 = obj.setAry(ball03X,ball03Y,1,ball03W,ball03H);
			ball03tx = new TextureRegion(map02Texture,ball03MapX,ball03MapY,ball03MapW,ball03MapH);
			ball04 = obj.setAry(ball04X,ball04Y,1,ball04W,ball04H);
			ball04tx = new TextureRegion(map02Texture,ball04MapX,ball04MapY,ball04MapW,ball04MapH);
			ball05 = obj.setAry(ball05X,ball05Y,1,ball05W,ball05H);
			ball05tx = new TextureRegion(map02Texture,ball05MapX,ball05MapY,ball05MapW,ball05MapH);
			hiiragi03 = obj.setAry(hiiragi03X,hiiragi03Y,1,hiiragi03W,hiiragi03H);
			hiiragi03tx = new TextureRegion(map02Texture,hiiragi03MapX,hiiragi03MapY,hiiragi03MapW,hiiragi03MapH);

			snowdome_island = obj.setAry(snowdome_islandX,snowdome_islandY,1,snowdome_islandW,snowdome_islandH);
			snowdome_islandtx = new TextureRegion(map02Texture,snowdome_islandMapX,snowdome_islandMapY,snowdome_islandMapW,snowdome_islandMapH);

			for(int i=0;i<snowdome_snow;i++){
				// nextInt(5) + 3 is 3 to 7, and 18 * k is computed in int before the float
				// division, giving sizes of 5.4 to 12.6; for k = 5 that is 90 / 10f = 9.0, and the
				// matching body entry is 9.0 x 1.2 = 10.8.
				float size = 18 * (rand.nextInt(5)+3)/10f;
				snowdome_snowback[i] = obj.setAry(0,0,1,size,size);
				snowdome_snowbacktx[i] = new TextureRegion(map02Texture,snowdome_snowbackMapX,snowdome_snowbackMapY,snowdome_snowbackMapW,snowdome_snowbackMapH);
				snowdome_bodysnowback[i] = obj.setAry(0,0,1,size*1.2f,size*1.2f);
				snowdome_bodysnowbacktx[i] = new TextureRegion(map02Texture,snowdome_snowbackMapX,snowdome_snowbackMapY,snowdome_snowbackMapW,snowdome_snowbackMapH);
				// The front flake uses the same formula on a base of 13, so it ranges from 3.9 to
				// 9.1.
				float size2 = 13 * (rand.nextInt(5)+3)/10f;
				snowdome_snowfront[i] = obj.setAry(0,0,1,size2,size2);
				snowdome_snowfronttx[i] = new TextureRegion(map02Texture,snowdome_snowfrontMapX,snowdome_snowfrontMapY,snowdome_snowfrontMapW,snowdome_snowfrontMapH);
				snowdome_bodysnowfront[i] = obj.setAry(0,0,1,size2*1.2f,size2*1.2f);
				snowdome_bodysnowfronttx[i] = new TextureRegion(map02Texture,snowdome_snowfrontMapX,snowdome_snowfrontMapY,snowdome_snowfrontMapW,snowdome_snowfrontMapH);

				// Three shortContent entries per flake make 120 in total, appended to
				// shortContentList in flake order after the tree lights.
				snowdome_snowbackSc[i] = setSc();
				snowdome_snowfrontSc[i] = setSc();
				snowdome_snowColorSc[i] = setSc();
			}

			snowdome = obj.setAry(snowdomeX,snowdomeY,1,snowdomeW,snowdomeH);
			snowdometx = new TextureRegion(map02Texture,snowdomeMapX,snowdomeMapY,snowdomeMapW,snowdomeMapH);
			snowdome_cake = obj.setAry(snowdome_cakeX,snowdome_cakeY,1,snowdome_cakeW,snowdome_cakeH);
			snowdome_caketx = new TextureRegion(map02Texture,snowdome_cakeMapX,snowdome_cakeMapY,snowdome_cakeMapW,snowdome_cakeMapH);
			snowdome_present = obj.setAry(snowdome_presentX,snowdome_presentY,1,snowdome_presentW,snowdome_presentH);
			snowdome_presenttx = new TextureRegion(map02Texture,snowdome_presentMapX,snowdome_presentMapY,snowdome_presentMapW,snowdome_presentMapH);
			rabbit_hand = obj.setAry(rabbit_handX,rabbit_handY,1,rabbit_handW,rabbit_handH);
			rabbit_handtx = new TextureRegion(map02Texture,rabbit_handMapX,rabbit_handMapY,rabbit_handMapW,rabbit_handMapH);
			penguin_island = obj.setAry(penguin_islandX,penguin_islandY,1,penguin_islandW,penguin_islandH);
			penguin_islandtx = new TextureRegion(map02Texture,penguin_islandMapX,penguin_islandMapY,penguin_islandMapW,penguin_islandMapH);
			penguin_body = obj.setAry(penguin_bodyX,penguin_bodyY,1,penguin_bodyW,penguin_bodyH);
			penguin_bodytx = new TextureRegion(map02Texture,penguin_bodyMapX,penguin_bodyMapY,penguin_bodyMapW,penguin_bodyMapH);
			penguin_hand = obj.setAry(penguin_handX,penguin_handY,1,penguin_handW,penguin_handH);
			penguin_handtx = new TextureRegion(map02Texture,penguin_handMapX,penguin_handMapY,penguin_handMapW,penguin_handMapH);
			ball06 = obj.setAry(ball06X,ball06Y,1,ball06W,ball06H);
			ball06tx = new TextureRegion(map02Texture,ball06MapX,ball06MapY,ball06MapW,ball06MapH);
			tonakai_frontleftleg = obj.setAry(tonakai_frontleftlegX,tonakai_frontleftlegY,1,tonakai_frontleftlegW,tonakai_frontleftlegH);
			tonakai_frontleftlegtx = new TextureRegion(map02Texture,tonakai_frontleftlegMapX,tonakai_frontleftlegMapY,tonakai_frontleftlegMapW,tonakai_frontleftlegMapH);
			tonakai_backleftleg = obj.setAry(tonakai_backleftlegX,tonakai_backleftlegY,1,tonakai_backleftlegW,tonakai_backleftlegH);
			tonakai_backleftlegtx = new TextureRegion(map02Texture,tonakai_backleftlegMapX,tonakai_backleftlegMapY,tonakai_backleftlegMapW,tonakai_backleftlegMapH);
			tonakai_frontrightleg = obj.setAry(tonakai_frontrightlegX,tonakai_frontrightlegY,1,tonakai_frontrightlegW,tonakai_frontrightlegH);
			tonakai_frontrightlegtx = new TextureRegion(map02Texture,tonakai_frontrightlegMapX,tonakai_frontrightlegMapY,tonakai_frontrightlegMapW,tonakai_frontrightlegMapH);
			tonakai_body = obj.setAry(tonakai_bodyX,tonakai_bodyY,1,tonakai_bodyW,tonakai_bodyH);
			tonakai_bodytx = new TextureRegion(map02Texture,tonakai_bodyMapX,tonakai_bodyMapY,tonakai_bodyMapW,tonakai_bodyMapH);
			tonakai_backrightleg = obj.setAry(tonakai_backrightlegX,tonakai_backrightlegY,1,tonakai_backrightlegW,tonakai_backrightlegH);
			tonakai_backrightlegtx = new TextureRegion(map02Texture,tonakai_backrightlegMapX,tonakai_backrightlegMapY,tonakai_backrightlegMapW,tonakai_backrightlegMapH);
			// 部品時降雪初期設定-降雪分スタート
			for(int i=0;i<particleRearSize;i++){
				// nextFloat() is in [0, 1), so size is 0.3 to just under 1.3 and the drawn side 18
				// x size runs from 5.4 to about 23.4; start positions are whole numbers from 0 to
				// 1023 stored as float.
				float size = 0.3f + rand.nextFloat();
				particleRearX[i] = rand.nextInt(1024);
				particleRearY[i] = rand.nextInt(1024);
				// The two 0.5f terms cancel, leaving nextFloat() - nextFloat() in (-1, 1); for
				// example 0.8 and 0.3 give a sideways speed of 0.5. Vertical speed is 0.1 to just
				// under 1.1.
				particleRearSpeedX[i] = 0.5f + rand.nextFloat() -  (0.5f + rand.nextFloat());
				particleRearSpeedY[i] = 0.1f + rand.nextFloat();
				particleRearN[i] = obj.setAry(particleRearX[i],particleRearY[i],0.7f*size,18*size,18*size);
				// Every rear particle gets its own region with the same source square as
				// snowdome_snowback (730, 308, 18 x 18).
				particleReartx[i] = new TextureRegion(map02Texture,730,308,18,18);
			}
			for(int i=0;i<particleFrontSize;i++){
				float size = 0.3f + rand.nextFloat();
				particleFrontX[i] = rand.nextInt(1024);
				particleFrontY[i] = rand.nextInt(1024);
				// Here the 2f terms cancel as well, so sideways speed is also in (-1, 1); vertical
				// speed is 0.5 to just under 1.5, and the drawn side 13 x size runs from 3.9 to
				// about 16.9 using the snowdome_snowfront source square.
				particleFrontSpeedX[i] = 2f + rand.nextFloat() -  (2f + rand.nextFloat());
				particleFrontSpeedY[i] = 0.5f + rand.nextFloat();
				particleFrontN[i] = obj.setAry(particleFrontX[i],particleFrontY[i],1f*size,13*size,13*size);
				particleFronttx[i] = new TextureRegion(map02Texture,730,291,13,13);
			}
			// 部品時降雪初期設定-ここまで
		}

		
		public void packageInfo(){
			// Reset first so that a failed lookup leaves null instead of an older result; the
			// exception is only printed, so callers have to check packageInfo for null.
			packageInfo = null;
			try {
				packageInfo = CustomAction.this.getPackageManager().getPackageInfo(
						CustomAction.this.getPackageName(),
						PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		

		/**
		 * Calls set() and then get() with the same key and returns what get() gives; the overload
		 * below does the same on a caller-supplied MyContent.
		 */
		public MyContent setget(String str) {
			set(str);
			return get(str);
		}

		public MyContent setget(String str, MyContent mcl) {
			mcl.set(str);
			return mcl.get(str);
		}
		
		/**
		 * Takes the longer screen side as the square view size. With x = 480, y = 800 and bool
		 * true, width is 800 < 1024, so the view is 800 x 800 and, if mAdjustY is 0, mBg_y = (800
		 * - 1024) / 2 = -112. Integer division truncates before Math.round sees the value, so -225
		 * / 2 also gives -112. With x = 720, y = 1280, width 1280 is not below 1024, so the view
		 * stays 1024 x 1024 and mBg_y is 0.
		 */
		public void setAllResizer( boolean bool ,int x,int y,float type ) {
			this.mWidth=x;
			this.mHeight=y;
			int width;
			if(mWidth<mHeight){
				width=mHeight;
			}else{
				width=mWidth;
			}

			if(bool && width < this.mMaxX ) {
				this.setViewSize(width, width, type);
				mBg_y = Math.round(( y - this.mMaxY + this.mAdjustY ) / 2 );
			} else {
				this.setViewSize(this.mMaxX, this.mMaxY, type);
				mBg_y = 0;
			}
			sizeExecute();
			// Offsets are taken from the real screen size against the 1024 canvas, not against the
			// view size chosen above; for example (480 - 1024) gives -544 before the division by
			// getUiPer().
			mBaseX = (mWidth - mMaxX) / getUiPer();
			mBaseY = (mHeight - mMaxY) * type;
		}
		
		/**
		 * タッチイベント 画像の座標情報を局所的に変更
		 * @param key
		 * @param tx
		 * @param ty
		 * @param nx
		 * @param ny
		 * @param sx
		 * @param sy
		 * @return
		 */
		public boolean isTouchCustom(String key,int tx,int ty,int nx,int ny,int sx,int sy) {
			set("hitArea");
			get("hitArea").setMoveType(get(key).getMoveTypeX());
			get("hitArea").nowX = get(key).nowX + nx;
			get("hitArea").nowY = get(key).nowY + ny;
			get("hitArea").setWidth(get(key).getWidth()+sx);
			get("hitArea").setHeight(get(key).getHeight()+sy);
			get("hitArea").nowScaleX = get(key).nowScaleX;
			get("hitArea").nowScaleY = get(key).nowScaleY;
			get("hitArea").nowDegrees = get(key).nowDegrees;
			get("hitArea").setBasePoint(get(key).getBasePointX(),get(key).getBasePointY());

			// A scratch entry "hitArea" copies the key's move type, scale, rotation and base
			// point, has its position shifted by nx, ny and its size grown by sx, sy, and is then
			// tested by the superclass. For example, a key at nowX 100 with width 50, nx = -10 and
			// sx = 20 gives a box from 90 that is 70 wide before scale and rotation. Each call
			// overwrites the same entry.
			return super.isTouch("hitArea", tx, ty);
		}



		/**
		 * ロック状態
		 * @return
		 */
		public boolean isLock() {
			// inKeyguardRestrictedInputMode() is true while the lock screen is up or input is
			// restricted by it.
			KeyguardManager myKM = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			return myKM.inKeyguardRestrictedInputMode();
		}

		
		@Override
		public void startAction( GL10 gl ) {
			// Clears every registered content before the preview position and an opaque black
			// background (alpha byte 0xff) are set.
			this.unsetAll();

			setPreviewX(0.5F);
			setBgColor(0xff000000,false);
		
			/*
			 * プリファレンス設定 ----- 必ず書き込むこと！
			 */
			mPref = getSharedPreferences(Action.SHARED_PREFS_NAME, 0);
		}

		/**
		 * Empty at this level; a restart with a new width and height does nothing here.
		 */
		@Override
		public void reStartAction( int width, int height ) {
		}
		
		
		/**
		 * Empty at this level, so no per-frame work happens here.
		 */
		@Override
		public void roopAction ( long count , long limitTime , float tx , float ty ) {
		}

		
		/**
		 * タッチ時に呼ばれる　MotionEvent Systemがなるべく呼ばれないようにしてください
		 * @param action
		 * @param x タッチのポジションそのもの
		 * @param y タッチのポジションそのもの
		 */
		@Override
		public void touchAction( int action ,int x,int y ) {
		}

		
		/**
		 * Settingに返す名称
		 */
		@Override
		public String prefName(){
			// Returns the outer class's static name, so every engine reports the same preference
			// file.
			return SHARED_PREFS_NAME;
		}
		

		/**
		 * タッチイベント
		 */
		@Override
		public void onTouchEvent( MotionEvent e ) {
			// Stored before the call to super so that code running during the superclass handling
			// can read the current event from this field.
			event = e;
			super.onTouchEvent(event);
		}
		

		/**
		 * ダイアログを開く
		 */
		public void startDialog ( boolean chkFlg ) {
			// The parameter shadows the outer constant. Every call that does not open the service
			// adds one to the counter, so dialogCount reaches 101 on the 101st call, and the 102nd
			// call is the first that can start MyHTTPCheckIntentService, and then only when
			// trialFlg is true. dialogFlg then stays true, so the service starts at most once per
			// engine.
			if(chkFlg) {
				// ダイアログフラグ
				if( dialogCount > 100 && dialogFlg == false && trialFlg ) {
					Intent intent = new Intent(getApplicationContext(),MyHTTPCheckIntentService.class);
					getApplicationContext().startService(intent);
					dialogFlg = true;
				}else{
					dialogCount++;
				}
			}
		}
		

		@Override
		public void onDestroy() {
			// The superclass runs its teardown first; analytics is null-checked because it might
			// never have been set. Any exception from unregisterReceiver, such as the one raised
			// when the receiver was never registered, is caught and ignored.
			super.onDestroy();

			if(analytics != null) {
				//セッション終了
				analytics.stopAnalytics();
			}
			

			// リスナー解除
			try {
				unregisterReceiver(ReceiverSC);
			}
			catch(Exception e) {

			}
		}

		
		/**
		 * Rows 0 to 3 of obj hold x, y, width and height, and column i picks the item; the edges
		 * count as hits, so with x = 10 and width 20 any localx from 10 to 30 passes.
		 */
		public boolean isTouch(float obj[][],int i,int localx,int localy){
			return obj[0][i] <= localx && localx <= obj[0][i]+obj[2][i] && obj[1][i] <= localy && localy <= obj[1][i]+obj[3][i];
		}
		public void singleMC(MyContent mc,long count, float easeX) {
			// Client states and texturing are switched on at every call, so this method does not
			// depend on what earlier drawing left enabled.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glEnable(GL10.GL_TEXTURE_2D);

			// Animation and image selection advance to the given count before any value below is
			// read.
			mc.animExcute(count);
			mc.imageExcute(count);
			// 0.003921569 is about 1/255, so 0 to 255 channel values become 0 to 1; the colour is
			// then multiplied by alpha, so alpha 128 with red 255 gives 0.502 for both.
			float a_rate = 0.003921569F * mc.nowAlpha;
			float r_rate = 0.003921569F * mc.colorFilterR;
			float g_rate = 0.003921569F * mc.colorFilterG;
			float b_rate = 0.003921569F * mc.colorFilterB;

			gl.glPushMatrix();
			gl.glColor4f(r_rate * a_rate , g_rate * a_rate , b_rate * a_rate , a_rate );

			if(mc.nowImage != null) {
				// The texture and buffers are bound only when there is an image; a custom vertex
				// buffer, when present, replaces the image's own buffer.
				gl.glBindTexture(GL10.GL_TEXTURE_2D, myContentImages.getOpenGLID(mc.imageIdList.get(mc.nowImage)));
				if(mc.getCustomBuffer() != null) {
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mc.getCustomBuffer());
				}else {
					gl.glVertexPointer(3, GL10.GL_FLOAT, 0, myContentImages.getTextureBuffer(mc.imageIdList.get(mc.nowImage)));
				}
				gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, this.textureBuffer);
			}
		
			// Moves to the content position plus easeX, then to the base point, scales and rotates
			// about z there, and moves back, so scaling and rotation pivot on the base point
			// rather than on the corner.
			gl.glTranslatef( mc.nowX + easeX , mc.nowY, 0);
			gl.glTranslatef(mc.getBasePointX() , mc.getBasePointY(), 0);
			gl.glScalef( mc.nowScaleX , mc.nowScaleY, 0);
			gl.glRotatef( mc.nowDegrees , 0, 0, 1);
			gl.glTranslatef(-mc.getBasePointX() , -mc.getBasePointY(), 0);
			
			if(mc.nowImage != null) gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

			// Sub-contents are drawn inside the same pushed matrix, so they inherit this
			// transform, and they get the parent's colour rates; the pop afterwards restores the
			// caller's matrix.
			if(mc.contents != null) setSubContent(count,mc.contents, a_rate, r_rate, g_rate, b_rate);

			gl.glPopMatrix();		
		}

		/**
		 * フリー版　WEBVIEW作成
		 *
		 */
		public void FreeVerBannerWV() {

			// JavaScriptを利用することを示す
			WV.wv.getSettings().setJavaScriptEnabled(true);
			// Requires WV.wv to be non-null already; the receiver creates it before this call.
			// Script is enabled, JsObj is exposed as "JsObject", and caching is off so each load
			// fetches the page again.
			JsObj jo = new JsObj();
			WV.wv.addJavascriptInterface(jo, "JsObject");
			WV.wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			WV.wv.setWebViewClient(new WebViewClient() {
				// One flag per WebViewClient; once an error has been seen it stops onPageFinished
				// from opening the banner activity.
				boolean wvFlag = false;

				@Override
				public void onPageFinished(WebView view, String url) {
					if(wvFlag==false) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
						// service context rather than from an activity; if no activity with the
						// class name package + ".FreeVerBanner" exists, the failure is caught and
						// nothing opens.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						String name = getPackageName() + ".FreeVerBanner";
						intent.setClassName(getApplicationContext(), name);
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// このインテントを発行するActivityが
							// 存在しない場合の処理
						}
					}
				}
				@Override
				public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl){
					// Clearing the shared view lets the next broadcast build a fresh one, and
					// setting the flag covers onPageFinished, which can still be called for the
					// failed load.
					WV.wv=null;
					wvFlag=true;
				}
			});
			// The package name and the device language code, for example "ja", are passed as query
			// parameters so the server can choose the banner.
			final String lang = getResources().getConfiguration().locale.getLanguage();
			final String url = "https://banner.wallpaper-shop.example/index.php?packagename=" + getPackageName() + "&lang=" + lang;
			WV.wv.loadUrl(url);
		}


		/**
		 * シートコンテント
		 */
		public shortContent setSc() {
			// Appends a new entry and returns it; the returned object is tmp itself, and its index
			// equals the order of creation, so getSc(0) is crystal01Sc because field initializers
			// run before load().
			shortContent tmp = new shortContent();
			shortContentList.add(tmp);
			return shortContentList.get(shortContentList.size()-1);
		}

		/**
		 * Index into creation order; an index at or past the list size throws
		 * IndexOutOfBoundsException.
		 */
		public shortContent getSc(int i) {
			return shortContentList.get(i);
		}

		/**
		 * Advances only visible entries, in creation order; hidden ones keep their state until
		 * they are visible again.
		 */
		public void animSc(long time) {
			for( shortContent i: shortContentList ) {
				if(i.visible) i.animExcute(time);
			}
		}
	}
}
