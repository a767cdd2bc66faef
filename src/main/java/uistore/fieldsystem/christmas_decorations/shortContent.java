/*
 * Holds a base transform (position, scale, rotation, alpha) and a list of MyAnim segments that
 * play one after another, and publishes the values for the current moment in the public now*
 * fields. startAnim takes the current now* values as the base, then animExcute, called each frame
 * with a clock time, finds the segment that contains the elapsed time and asks it for every value
 * from that segment's start values. On moving to the next segment, the previous segment's end
 * values become the new start values. A finite run freezes on the last segment's end values;
 * infinite mode wraps the elapsed time and restarts from the base.
 */
package uistore.fieldsystem.christmas_decorations;

import android.os.SystemClock;

import java.util.ArrayList;

import jp.co.fieldsystem.real3d_livewallpaper_lib.MyAnim;

/**
 * オリジナルアニメーションパッケージです。<br/>
 * 独自に追加したパラメータを元にアニメーションさせます。<br/>
 * 大量のアニメーション処理などは避け、ヌルヌル動いていないと気になる可能性があるものを作る際に、このクラスは利用してください<br />
 */
public class shortContent
{
	/**
	 * Base values: overwritten from the now* fields by startAnim and copied into the animStart*
	 * fields whenever playback restarts. width, height and autoFitFlag are only stored and
	 * returned here.
	 */
	private float x;
	private float y;
	private float scaleX;
	private float scaleY;
	private float degrees; 
	private int alpha;
	private int width;
	private int height;
	private boolean autoFitFlag;

	/** 再生中のデーターをローカルで保持します  */
	public boolean visible;
	public float nowX;
	public float nowY;
	public float nowScaleX;
	public float nowScaleY;
	public float nowDegrees;
	public int nowAlpha;

	/** アニメ用パラメータ */
	public Integer nowAnim;														// アニメーション中に実行中のﾘｽﾄ№
	public ArrayList<MyAnim> animList;											// オリジナルｸﾗｽの複合体
	/**
	 * Sum of every segment's time. addAnim recomputes it and removeAnim resets it to 0.
	 */
	public long animAllTime;													// アニメ総実行時間
	public boolean animStartFlag;												// アニメーションの開始フラグ
	public long animStartTime;													// アニメーションを始めた実時間
	public boolean animInfinity;												// アニメを無限再生にする

	/** アニメ計算用に再生回数毎に初期化する必要のあるパラメータを保持します */
	private float animStartX;
	private float animStartY;
	private float animStartScaleX;
	private float animStartScaleY;
	private float animStartDegrees;
	private int animStartAlpha;


	
	public shortContent()
	{
		// 基本パラメータ初期化
		this.x = 0;
		this.y = 0;
		this.scaleX = 1;
		this.scaleY = 1;
		this.degrees = 0;
		this.alpha = 255;
		this.width = 100;
		this.height = 100;
		this.autoFitFlag = true;

		// 出力パラメータ初期化
		this.visible = true;
		this.nowX = 0;
		this.nowY = 0;
		this.nowScaleX = 1;
		this.nowScaleY = 1;
		this.nowDegrees = 0;
		this.nowAlpha = 255;

		// その他のアニメパラメータ初期化
		this.nowAnim = null;
		this.animList = new ArrayList<MyAnim>(0);
		this.animAllTime = 0;
		this.animStartFlag = false;
		this.animStartTime = 0;
		this.animInfinity = false;
		this.animStartX = 0;
		this.animStartY = 0;
		this.animStartScaleX = 1;
		this.animStartScaleY = 1;
		this.animStartDegrees = 0;
		this.animStartAlpha = 255;
	}

	
	/**自動フィットの設定を返します 
	 * 
	 * @return	true　自動フィットモード
	 * 			false　自動フィットモード解除
	 */
	public boolean getAutoFit()
	{
		return autoFitFlag;
	}
	
	/**自動フィットの設定をします 
	 * 
	 * @param autoFit	true　自動フィットモード
	 * 					false　自動フィットモード解除
	 */
	public void setAutoFit(boolean autoFit)
	{
		autoFitFlag = autoFit;
	}

	/**アニメを追加します(時間を設定するだけ) 
	 * 
	 * @param time	アニメの時間
	 * @return 戻り値	追加したアニメの番号
	 */
	public int addAnim(long time)
	{
		return addAnim(new MyAnim(time));
	}

	/**アニメを追加します
	 * 
	 * @param amin	追加するアニメ
	 * @return 戻り値	追加したアニメの番号
	 */
	public int addAnim(MyAnim amin)
	{
		this.animList.add(amin);

		//総実行時間の計算
		this.animAllTime = 0;
		// The total is summed again from scratch on each add, so it stays correct whatever is
		// already in the list.
		for(int i=0; i<this.animList.size(); i++)
		{
			this.animAllTime += this.animList.get(i).getAnimTime();
		}

		// Index of the new segment, usable with getAnim.
		return this.animList.size()-1;				//アニメの番号を返す
	}

	/**リストにあるアニメを返します
	 *
	 * @param i	取得したいアニメの番号
	 * @return	アニメのインスタンス
	 */
	public MyAnim getAnim(int i)
	{
		return this.animList.get(i);
	}

	/**アニメをすべて取り除きます
	 */
	public void removeAnim()
	{
		// nowAnim is left as it was, but animStartFlag is false, so animExcute returns at once
		// until the next start.
		this.animList.clear();

		//変数の初期化
		this.animStartFlag = false;
		this.animAllTime = 0;

		return;
	}

	/**アニメを再生するスタートメッセージ 
	 */
	public void startAnim()
	{
		startAnim(false);
		return;
	}
	
	/**アニメを再生するスタートメッセージ 
	 * 
	 * @param infinity	エンドレスアニメモード(true=無限再生モード)
	 */
	public void startAnim(boolean infinity)
	{
		startAnim(infinity , SystemClock.uptimeMillis());
	}

	/**アニメを再生するスタートメッセージ
	 *
	 * @param infinity	エンドレスアニメモード(true=無限再生モード)
	 * @param startTime	アニメを始める時間
	 */
	public void startAnim(boolean infinity, long startTime)
	{

		//再生中のパラメータを設定
		this.x = this.nowX;
		this.y = this.nowY;
		this.scaleX = this.nowScaleX;
		this.scaleY = this.nowScaleY;
		this.degrees = this.nowDegrees;
		this.alpha = this.nowAlpha;

		// 汎用関数として外だし
		restartAnim(infinity, startTime);

		return;
	}

	// 汎用関数
	// 純粋なRestart関数　パラメータの初期化処理を行うだけ
	private void restartAnim(boolean infinity, long startTime)
	{
		//アニメの初期化
		if(this.animList.size() > 0)
		{
			// Playback always begins at the first segment.
			this.nowAnim = 0;
		}
		else
		{
			this.nowAnim = null;
		}
		this.animStartFlag = true;
		this.animInfinity = infinity;
		this.animStartTime = startTime;

		//アニメ用の書く情報の初期化
		this.animStartX = this.x;
		this.animStartY = this.y;
		this.animStartScaleX = this.scaleX;
		this.animStartScaleY = this.scaleY;
		this.animStartDegrees = this.degrees;
		this.animStartAlpha = this.alpha;

		return;
	}

	/**アニメを停止するメッセージ 
	 * 
	 */
	public void stopAnim()
	{
		this.animStartFlag = false;
	}
	
	/**描画するための幅を返します。 
	 * 
	 * @return	描画する際に使う幅
	 */
	public int getWidth()
	{
		
		return this.width;
	}

	/**描画するための高さを返します。 
	 * 
	 * @return	描画する際に使う高さ
	 */
	public int getHeight()
	{
		
		return this.height;
	}
	
	/**描画するための幅を設定します。
	 * ※画像やその他のリソースを利用したい際に、最初の幅を指定してください
	 * 
	 * @param w	幅
	 */
	public void setWidth(int w)
	{
		width = w;
	}

	/**描画するための高さを設定します。
	 * ※画像やその他のリソースを利用したい際に、最初の高さを指定してください
	 * 
	 * @param h	高さ
	 */
	public void setHeight(int h)
	{
		height = h;

	}
	/**アニメーションを計算させるためのメッセージ 
	 * 
	 * @param nowTime	描画時間、デフォルトを与えてください　SystemClock.uptimeMillis()
	 */
	public void animExcute(long nowTime)
	{
		if(animStartFlag == false || nowAnim == null)
		{
			return;				//アニメが動いていないときは即処理を抜ける
		}

		// Elapsed time since start, measured in the same clock that animStartTime came from.
		long exeTime = nowTime-animStartTime;
		if(exeTime < 1)
		{
			exeTime = 1;			//アニメは1msからのスタートにする（アニメの遷移条件にわたしてる判定のため、アニメ処理が連続でされた場合0でも遷移してしまう場合がある）
		}						//0対策以外にアニメスタートが連続してきた場合にアニメが飛んでしまう件を回避するのにも役に立つ
								//（アニメの突然のスタートにはアニメ遷移になるがそれはやむを得ない）


		//すべてのアニメーションが終了した場合
		if(exeTime > this.animAllTime)
		{
			// Wraps the elapsed time; for example, a total of 1000 and an elapsed time of 2500
			// give 500. In finite mode this remainder is not used.
			exeTime = exeTime % this.animAllTime;

			if(this.animInfinity == false)
			{
				// アニメーションの消費を行わず、最後のキーのみをキャリーオーバーさせる
				// 直接的に見れば最終のキーの値を直に使う（実際にはnowX=0.0などにして、nowX=getX(0)と処理しても同じだが消費コストがある）仕様
				int endNo = animList.size()-1;
				long endTime = animList.get(endNo).getAnimTime();
				nowX = animList.get(endNo).getX(nowX, endTime);
				nowY = animList.get(endNo).getY(nowY, endTime);
				nowScaleX = animList.get(endNo).getScaleX(nowScaleX, endTime);
				nowScaleY = animList.get(endNo).getScaleY(nowScaleY, endTime);
				nowDegrees = animList.get(endNo).getDegrees(nowDegrees, endTime);
				nowAlpha = animList.get(endNo).getAlpha(nowAlpha, endTime);
				nowAnim = endNo;			// ここで再生中アニメ番号を(仮想的に)アニメの最後にしておくことでシグナルを止める
				animStartFlag = false;		// アニメーションイベントを止める
				return;
			}
			else
			{
				// アニメーションを再スタートする場合（パラメータの呼び込みを行う必要あり）
				restartAnim(this.animInfinity, nowTime - exeTime);
			}
		}


		// Walks the segments, subtracting each segment's time until the rest fits. With segments
		// of 300 and 500 and an elapsed time of 650: 650-300 > 0, so 350 remains; 350-500 <= 0, so
		// the second segment runs at local time 350. A time exactly equal to a segment's length
		// stays in that segment.
		for(int tmp=0; tmp<this.animList.size(); tmp++)
		{
			if(exeTime - this.animList.get(tmp).getAnimTime() <= 0)
			{
				// On a change, only the segment recorded in nowAnim gives its end values as the
				// new start values, even if several segments were passed in one frame.
				if(this.nowAnim != tmp)
				{
					//アニメの遷移があった場合、遷移がなければ初期値を更新遷移があれば最終値を初期値に
					// 一つ前の最終を代入する 本来ならnowAnimが最終値になっているはずなのでどのパラメータもnowAnimになっていればよい
					long endTime = animList.get(this.nowAnim).getAnimTime();
					this.animStartX = animList.get(this.nowAnim).getX(nowX, endTime);
					this.animStartY = animList.get(this.nowAnim).getY(nowY, endTime);
					this.animStartScaleX = animList.get(this.nowAnim).getScaleX(nowScaleX, endTime);
					this.animStartScaleY = animList.get(this.nowAnim).getScaleY(nowScaleY, endTime);
					this.animStartDegrees = animList.get(this.nowAnim).getDegrees(nowDegrees, endTime);
					this.animStartAlpha = animList.get(this.nowAnim).getAlpha(nowAlpha, endTime);

					this.nowAnim = tmp;										//アニメ変更時にのみ変更を加える(変更加えなくても同じだが)
				}

				// Each value comes from the segment's start values and its local elapsed time.
				this.nowX = animList.get(tmp).getX(this.animStartX, exeTime);
				this.nowY = animList.get(tmp).getY(this.animStartY, exeTime);
				this.nowScaleX = animList.get(tmp).getScaleX(this.animStartScaleX, exeTime);
				this.nowScaleY = animList.get(tmp).getScaleY(this.animStartScaleY, exeTime);
				this.nowDegrees = animList.get(tmp).getDegrees(this.animStartDegrees, exeTime);
				this.nowAlpha = animList.get(tmp).getAlpha(this.animStartAlpha, exeTime);

				break;
			}
			exeTime -= this.animList.get(tmp).getAnimTime();
		}

		return;
	}

}
