/*
 * Sorts body-composition readings from a TbBodyMeasrue record into bands and looks up per-week
 * fetal weight, fetal length and pregnancy weight gain from fixed tables. Each get*IndicatorState
 * method picks its thresholds from the gender code, age, weight or height. It returns the matching
 * label from a string array loaded from resources. It also stores the band's bounds, its index, a
 * HIGHER/STANDARD/LOWER code and the label array in instance fields. Callers read those fields
 * through getCenterIntervalValue, getIntervalValueIndex, getIndicatorArray and
 * getIndicatorStatebg, so those reads must follow the classifier call they describe, on the same
 * instance. getInstance builds a new instance on every call.
 */
package com.briririo.justfit.client.business.bodyweight.workbench;

import android.content.Context;

import com.briririo.justfit.R;
import com.briririo.justfit.client.business.entities.TbBodyMeasrue;

/**
 * 人体指标范围区间，及判断称重数据返回指标显示状态工具类 
 * @ClassName UserIndicatorStateUtil
 */
public class UserIndicatorStateUtil {

	/**
	 * Written to indicatorStateBg by the classifiers and read through getIndicatorStatebg. The
	 * code is assigned per method rather than meaning "is the standard band": the water tables
	 * mark their top two bands HIGHER and their middle band STANDARD.
	 */
	public static final int HIGHER = 1;
	public static final int LOWER = 2;
	public static final int STANDARD = 0;
	/**
	 * Sentinels for the pregnancy lookups. getFetusWeight returns FETUWEIGHT and getFetusHeight
	 * returns FETUHEIGHT for weeks outside their tables. UNFETUVALUE equals the -3 that
	 * correctFetusWeek returns. UNPreGAINVALUE is what getPrenantGainWeight returns when no gain
	 * entry applies.
	 */
	public static final int FETUWEIGHT = -1;
	public static final int FETUHEIGHT = -2;
	public static final int UNFETUVALUE = -3;
	public static final int UNPreGAINVALUE = -4;

	private Context context;
	/**
	 * Bounds of the last matched band, written only through setInterval and read by
	 * getCenterIntervalValue. Both start at 0, so before any match getCenterIntervalValue returns
	 * 0 for every input.
	 */
	private float intervalMin = 0;
	private float intervalMax = 0;
	/**
	 * Width used to draw the bands below the standard and above the top muscle band. It is set
	 * only for gender codes "0" and "1", so for any other code resolveMuscleState uses whatever an
	 * earlier call left here, which is 0 on a fresh instance.
	 */
	private float muscleStep = 0;
	/**
	 * Position of the last matched band inside indicatorArray; stays -1 until some classifier
	 * branch matches.
	 */
	private int intervalValueIndex = -1;
	/**
	 * HIGHER, STANDARD or LOWER for the last matched band; stays -1 until a branch matches.
	 */
	private int indicatorStateBg = -1;
	/**
	 * Label array of the most recent classifier called. It is set even when no band matched and
	 * the returned label is empty, and it is null on a fresh instance.
	 */
	private String[] indicatorArray = null;

	private String[] fatIndicatorNames;

	private String[] waterIndicatorNames;

	private String[] visFatIndicatorNames;

	private String[] muscleIndicatorNames;

	private String[] bmiIndicatorNames;

	private String[] boneIndicatorNames;

	private String[] calIndicatorNames;

	private String[] weightIndicatorNames;

	// 胎儿体重，按孕周索引
	private int[] fetusWeights = { 0, 0, 0, 1, 2, 2, 3, 5, 8, 12, 16, 20, 25,
			42, 114, 162, 188, 215, 240, 274, 326, 415, 482, 540, 674, 835,
			1100, 1274, 1411, 1614, 1868, 2116, 2256, 2472, 2672, 2912, 3116,
			3256, 3356, 3400 };
	
	
	// 胎儿身长，按孕周索引
	private float[] fetusHeights = { 
			
			0.0f,
			
			0.0f,
			
			0.8f, 1.5f, 2.9f,
		
			13f, 17.0f, 23.0f, 34.0f,

			53.0f, 71.0f, 80.0f, 91.0f, 104.0f, 122.0f, 135.0f, 149.0f,
			170.0f, 191.0f, 212.0f, 233.0f, 254.0f, 275.0f, 296.0f, 317.0f,
			338.0f, 359.0f, 380.0f, 401.0f, 422.0f, 436.0f, 450.0f, 464.0f,
			472.0f, 479.0f, 486.0f, 493.0f, 500.0f, 507.0f, 510.0f };

	// 8-40孕期增重区间
	private float[] prenantGainWeights = { 4.0f, 4.0f, 6.5f, 6.5f, 9.0f, 9.0f,
			12.5f, 12.5f, 16.0f, 16.0f, 20.5f, 20.5f, 25.0f, 25.0f, 27.5f,
			27.5f, 30.0f, 30.0f, 32.5f, 32.5f, 35.0f, 35.0f, 37.5f, 37.5f,
			40.0f, 40.0f, 42.5f, 42.5f, 45.0f, 45.0f, 47.5f, 47.5f };

	// 获取Utils实例对象
	public static UserIndicatorStateUtil getInstance(Context mContext) {
		// The object is not cached, so the shared fields belong to the returned object alone, and
		// the resource arrays are read again on every call.
		UserIndicatorStateUtil instance = new UserIndicatorStateUtil(mContext);
		return instance;
	}

	private UserIndicatorStateUtil(Context context) {
		super();
		this.context = context;
		// Every classifier indexes the label arrays directly, so they have to be filled before any
		// of them runs.
		loadIndicatorArrays();
	}

	// 读取资源String[]数组
	private void loadIndicatorArrays() {
		// Required sizes follow from the indexes the classifiers use: fat, muscle, BMI and weight
		// need at least 4 entries, water needs 5, and visceral fat, bone and metabolism need 3. A
		// shorter resource array throws ArrayIndexOutOfBoundsException when that band is hit.
		fatIndicatorNames = context.getResources().getStringArray(
				R.array.fatIndicator);
		waterIndicatorNames = context.getResources().getStringArray(
				R.array.waterIndicator);
		visFatIndicatorNames = context.getResources().getStringArray(
				R.array.visFatIndicator);
		muscleIndicatorNames = context.getResources().getStringArray(
				R.array.muscleIndicator);
		bmiIndicatorNames = context.getResources().getStringArray(
				R.array.bMIIndicator);
		boneIndicatorNames = context.getResources().getStringArray(
				R.array.boneIndicator);
		calIndicatorNames = context.getResources().getStringArray(
				R.array.calIndicator);
		weightIndicatorNames = context.getResources().getStringArray(
				R.array.weightIndicator);
	}

	/**
	 * 获取脂肪指标区间状态
	 */
	public String getFatIndicatorState(TbBodyMeasrue mDataQueue) {

		int age = mDataQueue.getAge();
		// Gender is compared as a string, so only "0" and "1" select a table. Any other code
		// returns an empty string, but indicatorArray is still set below.
		String gender = "" + mDataQueue.getGender();
		float fatValue = mDataQueue.getFat();

		String indicatorStr = "";
		if ("0".equals(gender)) {
			indicatorStr = resolveFemaleFatState(age, fatValue);

		} else if ("1".equals(gender)) {
			indicatorStr = resolveMaleFatState(age, fatValue);
		}

		indicatorArray = fatIndicatorNames;
		return indicatorStr;
	}

	/**
	 * Picks one of four age bands (19–30, 31–40, 41–60, 61–99), then four inclusive fat ranges
	 * from 3 to 50, returning on the first match. The ranges step by 0.1, so a value that falls
	 * between two of them, such as 12.45 at age 25, matches none. That value, and any age outside
	 * the bands, falls through to the fallback below.
	 */
	private String resolveFemaleFatState(float age, float fatValue) {
		String indicatorStr = "";
		if (age > 18 && age <= 30) {
			if (fatValue >= 3f && fatValue <= 12.4f) {
				// 偏低
				setInterval(3f, 12.4f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				return fatIndicatorNames[0];

			} else if (fatValue >= 12.5 && fatValue <= 18.0f) {
				// 标准
				setInterval(12.5f, 18.0f);
				// Example: age 25 with fat 15.0 lands here. The interval is 12.5–18.0, so
				// getCenterIntervalValue(15.0) gives 2.5 / 5.5 ≈ 0.45.
				intervalValueIndex = 1;
				indicatorStateBg = STANDARD;
				return fatIndicatorNames[1];

			} else if (fatValue >= 18.1f && fatValue <= 23f) {
				// 偏高
				setInterval(18.1f, 23.0f);
				intervalValueIndex = 2;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[2];

			} else if (fatValue >= 23.1f && fatValue <= 50f) {
				// 高
				setInterval(23.1f, 50f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[3];

			}
		} else if (age >= 31 && age <= 40) {

			if (fatValue >= 3f && fatValue <= 13.0f) {
				// 偏低
				setInterval(3f, 13.0f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				return fatIndicatorNames[0];

			} else if (fatValue >= 13.1f && fatValue <= 18.4f) {
				// 标准
				setInterval(13.1f, 18.4f);
				intervalValueIndex = 1;
				indicatorStateBg = STANDARD;
				return fatIndicatorNames[1];

			} else if (fatValue >= 18.5f && fatValue <= 23f) {
				// 偏高
				setInterval(18.5f, 23.0f);
				intervalValueIndex = 2;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[2];

			} else if (fatValue >= 23.1f && fatValue <= 50f) {
				// 高
				setInterval(23.1f, 50f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[3];
			}
		} else if (age >= 41 && age <= 60) {

			if (fatValue >= 3f && fatValue <= 13.4f) {
				// 偏低
				setInterval(3f, 13.4f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				return fatIndicatorNames[0];

			} else if (fatValue >= 13.5f && fatValue <= 19.0f) {
				// 标准
				setInterval(13.5f, 19.0f);
				intervalValueIndex = 1;
				indicatorStateBg = STANDARD;
				return fatIndicatorNames[1];

			} else if (fatValue >= 19.1f && fatValue <= 23.4f) {
				// 偏高
				setInterval(19.1f, 23.4f);
				intervalValueIndex = 2;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[2];

			} else if (fatValue >= 23.5f && fatValue <= 50f) {
				// 高
				setInterval(23.5f, 50f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[3];

			}
		} else if (age >= 61 && age <= 99) {

			if (fatValue >= 3f && fatValue <= 14.0f) {
				// 偏低
				setInterval(3f, 14.0f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				return fatIndicatorNames[0];

			} else if (fatValue >= 14.1f && fatValue <= 19.4f) {
				// 标准
				setInterval(14.1f, 19.4f);
				intervalValueIndex = 1;
				indicatorStateBg = STANDARD;
				return fatIndicatorNames[1];

			} else if (fatValue >= 19.5f && fatValue <= 24.0f) {
				// 偏高
				setInterval(19.5f, 24.0f);
				intervalValueIndex = 2;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[2];

			} else if (fatValue >= 24.1f && fatValue <= 50f) {
				// 高
				setInterval(24.1f, 50f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[3];

			}
		}
		// Reached only when no band returned. At or under 3, the interval collapses to 3–3, which
		// getCenterIntervalValue turns into 0. Above 50, the interval 0–50 leaves the value past
		// its top, giving 1. Anything else returns an empty string and leaves the fields as an
		// earlier call set them.
		if (fatValue <= 3f) {
			// 偏低
			setInterval(3f, 3f);
			indicatorStateBg = LOWER;
			intervalValueIndex = 0;
			indicatorStr = fatIndicatorNames[0];

		} else if (fatValue > 50f) {
			// 高
			setInterval(0f, 50f);
			indicatorStateBg = HIGHER;
			intervalValueIndex = 3;
			indicatorStr = fatIndicatorNames[3];

		}
		return indicatorStr;
	}

	/**
	 * Same structure and fallback as resolveFemaleFatState, with higher cut-offs in each age band;
	 * for ages 19–30 the standard range is 15.5–23.0.
	 */
	private String resolveMaleFatState(float age, float fatValue) {

		String indicatorStr = "";
		if (age > 18 && age <= 30) {
			if (fatValue >= 3f && fatValue <= 15.4f) {
				// 偏低
				setInterval(3f, 15.4f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				return fatIndicatorNames[0];

			} else if (fatValue >= 15.5f && fatValue <= 23.0f) {
				// 标准
				setInterval(15.5f, 23.0f);
				intervalValueIndex = 1;
				indicatorStateBg = STANDARD;
				return fatIndicatorNames[1];

			} else if (fatValue >= 23.1f && fatValue <= 27f) {
				// 偏高
				setInterval(23.1f, 27.0f);
				intervalValueIndex = 2;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[2];

			} else if (fatValue >= 27.1f && fatValue <= 50f) {
				// 高
				setInterval(27.1f, 50f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[3];

			}
		} else if (age >= 31 && age <= 40) {

			if (fatValue >= 3f && fatValue <= 16.0f) {
				// 偏低
				setInterval(3f, 16.0f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				return fatIndicatorNames[0];

			} else if (fatValue >= 16.1f && fatValue <= 23.4f) {
				// 标准
				setInterval(16.1f, 23.4f);
				intervalValueIndex = 1;
				indicatorStateBg = STANDARD;
				return fatIndicatorNames[1];

			} else if (fatValue >= 23.5f && fatValue <= 27.4f) {
				// 偏高
				setInterval(23.5f, 27.4f);
				intervalValueIndex = 2;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[2];

			} else if (fatValue >= 27.5f && fatValue <= 50f) {
				// 高
				setInterval(27.5f, 50f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[3];

			}
		} else if (age >= 41 && age <= 60) {

			if (fatValue >= 3f && fatValue <= 16.4f) {
				// 偏低
				setInterval(3f, 16.4f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				return fatIndicatorNames[0];

			} else if (fatValue >= 16.5f && fatValue <= 24.0f) {
				// 标准
				setInterval(16.5f, 24.0f);
				intervalValueIndex = 1;
				indicatorStateBg = STANDARD;
				return fatIndicatorNames[1];

			} else if (fatValue >= 24.1f && fatValue <= 28.0f) {
				// 偏高
				setInterval(24.1f, 28.0f);
				intervalValueIndex = 2;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[2];

			} else if (fatValue >= 28.1f && fatValue <= 50f) {
				// 高
				setInterval(28.1f, 50f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[3];

			}
		} else if (age >= 61 && age <= 99) {
			if (fatValue >= 3f && fatValue <= 17.0f) {
				// 偏低
				setInterval(3f, 17.0f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				return fatIndicatorNames[0];

			} else if (fatValue >= 17.1f && fatValue <= 24.4f) {
				// 标准
				setInterval(17.1f, 24.4f);
				intervalValueIndex = 1;
				indicatorStateBg = STANDARD;
				return fatIndicatorNames[1];

			} else if (fatValue >= 24.5f && fatValue <= 28.4f) {
				// 偏高
				setInterval(24.5f, 28.4f);
				intervalValueIndex = 2;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[2];

			} else if (fatValue >= 28.5f && fatValue <= 50f) {
				// 高
				setInterval(28.5f, 50f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				return fatIndicatorNames[3];

			}
		}
		if (fatValue <= 3f) {
			// 偏低
			setInterval(3f, 3f);
			indicatorStateBg = LOWER;
			intervalValueIndex = 0;
			indicatorStr = fatIndicatorNames[0];

		} else if (fatValue > 50f) {
			// 高
			setInterval(0f, 50f);
			indicatorStateBg = HIGHER;
			intervalValueIndex = 3;
			indicatorStr = fatIndicatorNames[3];

		}
		return indicatorStr;
	}

	/**
	 * 获取水分指标区间状态
	 */
	public String getWaterIndicatorState(TbBodyMeasrue mDataQueue) {

		// Water tables split on age only at 30. Unlike the fat tables, they have no lower or upper
		// age limit, so every age reaches a table.
		int age = mDataQueue.getAge();
		String gender = "" + mDataQueue.getGender();
		float waterValue = mDataQueue.getMoisture();

		String indicatorStr = "";
		if ("0".equals(gender)) {
			indicatorStr = resolveFemaleWaterState(age, waterValue);

		} else if ("1".equals(gender)) {
			indicatorStr = resolveMaleWaterState(age, waterValue);

		}

		indicatorArray = waterIndicatorNames;
		return indicatorStr;

	}

	/**
	 * Five ranges, each open at the bottom and closed at the top, cover 37 to 66 with no gaps.
	 * They run from index 0 (lowest) to index 4. Example: age 25 with water 58.0 falls in
	 * 57.1–60.5, which is index 3, coded HIGHER.
	 */
	private String resolveFemaleWaterState(int age, float waterValue) {

		String indicatorStr = "";
		if (age <= 30) {
			if (waterValue > 60.5f && waterValue <= 66f) {
				// 优质水分
				setInterval(60.5f, 66f);
				intervalValueIndex = 4;
				indicatorStateBg = HIGHER;
				indicatorStr = waterIndicatorNames[4];

			} else if (waterValue > 57.1f && waterValue <= 60.5f) {
				// 标准水分
				setInterval(57.1f, 60.5f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				indicatorStr = waterIndicatorNames[3];

			} else if (waterValue > 53.6f && waterValue <= 57.1f) {
				// 稍缺水分
				setInterval(53.6f, 57.1f);
				intervalValueIndex = 2;
				indicatorStateBg = STANDARD;
				indicatorStr = waterIndicatorNames[2];
			} else if (waterValue > 50.2f && waterValue <= 53.6f) {
				// 缺水
				setInterval(50.2f, 53.6f);
				intervalValueIndex = 1;
				indicatorStateBg = LOWER;
				indicatorStr = waterIndicatorNames[1];

			} else if (waterValue > 37.0f && waterValue <= 50.2f) {
				// 非常缺水
				setInterval(37.0f, 50.2f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				indicatorStr = waterIndicatorNames[0];

			}
		} else {
			if (waterValue > 59.1f && waterValue <= 66f) {
				// 优质水分
				setInterval(59.1f, 66f);
				intervalValueIndex = 4;
				indicatorStateBg = HIGHER;
				indicatorStr = waterIndicatorNames[4];

			} else if (waterValue > 55.7f && waterValue <= 59.1f) {
				// 标准水分
				setInterval(55.7f, 59.1f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				indicatorStr = waterIndicatorNames[3];

			} else if (waterValue > 52.3f && waterValue <= 55.7f) {
				// 稍缺水分
				setInterval(52.3f, 55.7f);
				intervalValueIndex = 2;
				indicatorStateBg = STANDARD;
				indicatorStr = waterIndicatorNames[2];
			} else if (waterValue > 48.8f && waterValue <= 52.3f) {
				// 缺水
				setInterval(48.8f, 52.3f);
				intervalValueIndex = 1;
				indicatorStateBg = LOWER;
				indicatorStr = waterIndicatorNames[1];

			} else if (waterValue > 37.0f && waterValue <= 48.8f) {
				// 非常缺水
				setInterval(37.0f, 48.8f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				indicatorStr = waterIndicatorNames[0];

			}
		}
		// This is not an else of the table above; it always runs. Because the table covers exactly
		// (37, 66], it only changes the result for values the table missed. At or below 37 the
		// interval is 37–37, so the centre value is 0; above 66 the interval is 0–66, so it is 1.
		if (waterValue <= 37.0f) {
			// 非常缺水
			setInterval(37.0f, 37f);
			indicatorStateBg = LOWER;
			intervalValueIndex = 0;
			indicatorStr = waterIndicatorNames[0];

		} else if (waterValue > 66.0f) {
			// 优质水分
			setInterval(0f, 66f);
			indicatorStateBg = HIGHER;
			intervalValueIndex = 4;
			indicatorStr = waterIndicatorNames[4];

		}
		return indicatorStr;
	}

	/**
	 * Same layout and fallback as the female table, shifted lower. Over age 30 the cut-offs run
	 * 37, 44.7, 48.1, 51.6, 55.0 and 66.
	 */
	private String resolveMaleWaterState(int age, float waterValue) {
		String indicatorStr = "";
		if (age <= 30) {
			if (waterValue > 56.4f && waterValue <= 66f) {
				// 优质水分
				setInterval(56.4f, 66f);
				intervalValueIndex = 4;
				indicatorStateBg = HIGHER;
				indicatorStr = waterIndicatorNames[4];

			} else if (waterValue > 53f && waterValue <= 56.4f) {
				// 标准水分
				setInterval(53f, 56.4f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				indicatorStr = waterIndicatorNames[3];

			} else if (waterValue > 49.5f && waterValue <= 53f) {
				// 稍缺水分
				setInterval(49.5f, 53f);
				intervalValueIndex = 2;
				indicatorStateBg = STANDARD;
				indicatorStr = waterIndicatorNames[2];
			} else if (waterValue > 46.1f && waterValue <= 49.5f) {
				// 缺水
				setInterval(46.1f, 49.5f);
				intervalValueIndex = 1;
				indicatorStateBg = LOWER;
				indicatorStr = waterIndicatorNames[1];

			} else if (waterValue > 37.0f && waterValue <= 46.1f) {
				// 非常缺水
				setInterval(37.0f, 46.1f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				indicatorStr = waterIndicatorNames[0];

			}
		} else {
			if (waterValue > 55.0f && waterValue <= 66f) {
				// 优质水分
				setInterval(55.0f, 66f);
				intervalValueIndex = 4;
				indicatorStateBg = HIGHER;
				indicatorStr = waterIndicatorNames[4];

			} else if (waterValue > 51.6f && waterValue <= 55.0f) {
				// 标准水分
				setInterval(51.6f, 55.0f);
				intervalValueIndex = 3;
				indicatorStateBg = HIGHER;
				indicatorStr = waterIndicatorNames[3];

			} else if (waterValue > 48.1f && waterValue <= 51.6f) {
				// 稍缺水分
				setInterval(48.1f, 51.6f);
				intervalValueIndex = 2;
				indicatorStateBg = STANDARD;
				indicatorStr = waterIndicatorNames[2];
			} else if (waterValue > 44.7f && waterValue <= 48.1f) {
				// 缺水
				setInterval(44.7f, 48.1f);
				intervalValueIndex = 1;
				indicatorStateBg = LOWER;
				indicatorStr = waterIndicatorNames[1];

			} else if (waterValue > 37.0f && waterValue <= 44.7f) {
				// 非常缺水
				setInterval(37.0f, 44.7f);
				intervalValueIndex = 0;
				indicatorStateBg = LOWER;
				indicatorStr = waterIndicatorNames[0];

			}
		}
		if (waterValue <= 37.0f) {
			// 非常缺水
			setInterval(37.0f, 37f);
			indicatorStateBg = LOWER;
			intervalValueIndex = 0;
			indicatorStr = waterIndicatorNames[0];

		} else if (waterValue > 66.0f) {
			// 优质水分
			setInterval(0f, 66f);
			indicatorStateBg = HIGHER;
			intervalValueIndex = 4;
			indicatorStr = waterIndicatorNames[4];

		}
		return indicatorStr;
	}

	/**
	 * 获取内脏指标区间状态
	 */
	public String getVisFatIndicatorState(TbBodyMeasrue mDataQueue) {

		// Visceral fat ignores age and gender. Values up to 9 are index 0, values over 9 up to 14
		// are index 1, and anything above 14 is index 2.
		float visFatValue = mDataQueue.getVisFat();

		String indicatorStr = "";

		indicatorArray = visFatIndicatorNames;

		if (visFatValue <= 9) {
			// 标准
			setInterval(0.0f, 9.0f);
			intervalValueIndex = 0;
			indicatorStateBg = STANDARD;
			indicatorStr = visFatIndicatorNames[0];

		} else if (visFatValue > 9 && visFatValue <= 14) {
			// 偏胖
			setInterval(10.0f, 14.0f);
			intervalValueIndex = 1;
			indicatorStateBg = HIGHER;
			indicatorStr = visFatIndicatorNames[1];

		} else if (visFatValue > 14) {
			// 肥胖
			setInterval(14.0f, 23.0f);
			intervalValueIndex = 2;
			indicatorStateBg = HIGHER;
			indicatorStr = visFatIndicatorNames[2];

		}

		return indicatorStr;

	}

	/**
	 * 获取肌肉指标区间状态
	 */
	public String getMuscleIndictorState(TbBodyMeasrue mDataQueue) {

		// Holds the muscle reading from the record.
		float fatValue = mDataQueue.getMuscle();
		String gender = "" + mDataQueue.getGender();
		float gap = 0;
		String indicatorStr = "";
		float standard = 0;
		// Code "0" uses a standard of 30 with 4-wide bands; code "1" uses 25 with 2-wide bands.
		// Any other code leaves standard and gap at 0, which sends every positive value to index
		// 3.
		if ("0".equals(gender)) {
			standard = 30.0f;
			gap = 4.0f;
			muscleStep = 4.0f;
		} else if ("1".equals(gender)) {
			standard = 25.0f;
			gap = 2f;
			muscleStep = 2f;
		}
		indicatorStr = resolveMuscleState(standard, fatValue, gap);

		indicatorArray = muscleIndicatorNames;
		return indicatorStr;

	}

	/**
	 * Four bands anchored at standard. Values up to standard are index 0, the next gap is index 1,
	 * the gap after that is index 2, and everything beyond is index 3. The outer bands are drawn
	 * muscleStep wide. Example with standard 30 and gap 4: 36 lies in 34–38, index 2, centre (36 −
	 * 34) / 4 = 0.5. A value of 25 gets the interval 26–30 and so a centre of 0.
	 */
	private String resolveMuscleState(float standard, float fatValue, float gap) {
		String indicatorStr = "";
		if (fatValue <= standard) {
			// 不足
			setInterval(standard - muscleStep, standard);
			intervalValueIndex = 0;
			indicatorStateBg = LOWER;
			indicatorStr = muscleIndicatorNames[0];

		} else if (fatValue > standard && fatValue <= (standard + gap)) {
			// 标准
			setInterval(standard, standard + gap);
			intervalValueIndex = 1;
			indicatorStateBg = STANDARD;
			indicatorStr = muscleIndicatorNames[1];

		} else if (fatValue > (standard + gap) && fatValue <= (2 * gap + standard)) {
			// 优秀
			setInterval(standard + gap, 2 * gap + standard);
			intervalValueIndex = 2;
			indicatorStateBg = HIGHER;
			indicatorStr = muscleIndicatorNames[2];
		} else if (fatValue > (2 * gap + standard)) {
			// 超优秀
			setInterval(2 * gap + standard, 2 * gap + standard + muscleStep);
			intervalValueIndex = 3;
			indicatorStateBg = HIGHER;
			indicatorStr = muscleIndicatorNames[3];

		}
		return indicatorStr;
	}

	/**
	 * 获取BMI指标区间状态
	 */
	public String getBMIIndicatorState(TbBodyMeasrue mDataQueue) {
		// Fixed cut-offs at 18.5, 25 and 30, each band closed at its top. The outer bands are
		// drawn as 12–18.5 and 30–36.5 only for the centre calculation. Example: 27 falls in
		// 25–30, giving a centre of 0.4.
		float bmiValue = mDataQueue.getBmi();
		indicatorArray = bmiIndicatorNames;
		String indicatorStr = "";
		if (bmiValue <= 18.5f) {
			// 过轻
			setInterval(12.0f, 18.5f);
			intervalValueIndex = 0;
			indicatorStateBg = LOWER;
			indicatorStr = bmiIndicatorNames[0];

		} else if (bmiValue > 18.5f && bmiValue <= 25.0f) {
			// 标准
			setInterval(18.5f, 25.0f);
			intervalValueIndex = 1;
			indicatorStateBg = STANDARD;
			indicatorStr = bmiIndicatorNames[1];

		} else if (bmiValue > 25.0f && bmiValue <= 30.0f) {
			// 偏胖
			setInterval(25.0f, 30.0f);
			intervalValueIndex = 2;
			indicatorStateBg = HIGHER;
			indicatorStr = bmiIndicatorNames[2];

		} else if (bmiValue > 30.0f) {
			// 肥胖
			setInterval(30f, 36.5f);
			intervalValueIndex = 3;
			indicatorStateBg = HIGHER;
			indicatorStr = bmiIndicatorNames[3];

		}

		return indicatorStr;

	}

	/**
	 * Same banding as the record-based overload, for callers that hold only a BMI value.
	 */
	public String getBMIIndicatorState(float bmiValue) {

		indicatorArray = bmiIndicatorNames;
		String indicatorStr = "";
		if (bmiValue <= 18.5f) {
			// 过轻
			setInterval(12.0f, 18.5f);
			intervalValueIndex = 0;
			indicatorStateBg = LOWER;
			indicatorStr = bmiIndicatorNames[0];

		} else if (bmiValue > 18.5f && bmiValue <= 25.0f) {
			// 标准
			setInterval(18.5f, 25.0f);
			intervalValueIndex = 1;
			indicatorStateBg = STANDARD;
			indicatorStr = bmiIndicatorNames[1];

		} else if (bmiValue > 25.0f && bmiValue <= 30.0f) {
			// 偏胖
			setInterval(25.0f, 30.0f);
			intervalValueIndex = 2;
			indicatorStateBg = HIGHER;
			indicatorStr = bmiIndicatorNames[2];

		} else if (bmiValue > 30.0f) {
			// 肥胖
			setInterval(30f, 36.5f);
			intervalValueIndex = 3;
			indicatorStateBg = HIGHER;
			indicatorStr = bmiIndicatorNames[3];

		}

		return indicatorStr;

	}

	/**
	 * 获取骨量指标区间状态
	 */
	public String getBoneIndicatorState(TbBodyMeasrue mDataQueue) {
		// Bone thresholds depend on body weight rather than age. Gender codes other than "0" and
		// "1" return an empty string and still set indicatorArray.
		float boneValue = mDataQueue.getBone();
		String gender = "" + mDataQueue.getGender();
		float weightValue = mDataQueue.getWeight();

		String indicatorStr = "";
		if ("0".equals(gender)) {
			indicatorStr = resolveFemaleBoneBand(weightValue, boneValue);

		} else if ("1".equals(gender)) {
			indicatorStr = resolveMaleBoneBand(weightValue, boneValue);

		}

		indicatorArray = boneIndicatorNames;
		return indicatorStr;

	}

	/**
	 * Weight under 60, 60–75 inclusive, and over 75 each select the standard bone range handed to
	 * resolveBoneState.
	 */
	private String resolveFemaleBoneBand(float weightValue, float boneValue) {
		String indicatorStr = "";

		if (weightValue < 60f) {
			indicatorStr = resolveBoneState(0.5f, 4.5f, boneValue);
		} else if (weightValue >= 60 && weightValue <= 75) {

			indicatorStr = resolveBoneState(2.0f, 6.0f, boneValue);
		} else if (weightValue > 75f) {
			indicatorStr = resolveBoneState(2.5f, 7.5f, boneValue);
		}

		return indicatorStr;

	}

	/**
	 * Same scheme as resolveFemaleBoneBand, with weight cut-offs at 45 and 60.
	 */
	private String resolveMaleBoneBand(float weightValue, float boneValue) {
		String indicatorStr = "";

		if (weightValue < 45f) {
			indicatorStr = resolveBoneState(0.5f, 3.0f, boneValue);
		} else if (weightValue >= 45 && weightValue <= 60) {

			indicatorStr = resolveBoneState(1.8f, 4.2f, boneValue);
		} else if (weightValue > 60f) {
			indicatorStr = resolveBoneState(2.0f, 6.5f, boneValue);
		}

		return indicatorStr;
	}

	/**
	 * Three bands around an inclusive bottom–top range, with the outer bands drawn 5 wide; with
	 * bottom 0.5 the low interval is −4.5 to 0.5. Example: range 2.0–6.0 and value 7.0 gives index
	 * 2, interval 6.0–11.0 and centre 0.2.
	 */
	private String resolveBoneState(float bottom, float top, float value) {
		String indicatorStr = "";
		if (value < bottom) {
			// 不足
			setInterval(bottom - 5.0f, bottom);
			intervalValueIndex = 0;
			indicatorStateBg = LOWER;
			indicatorStr = boneIndicatorNames[0];

		} else if (value >= bottom && value <= top) {
			// 标准
			setInterval(bottom, top);
			intervalValueIndex = 1;
			indicatorStateBg = STANDARD;
			indicatorStr = boneIndicatorNames[1];

		} else if (value > top) {
			// 优秀
			setInterval(top, top + 5.0f);
			intervalValueIndex = 2;
			indicatorStateBg = HIGHER;
			indicatorStr = boneIndicatorNames[2];

		}
		return indicatorStr;
	}

	/**
	 * 获取代谢指标区间状态
	 */
	public String getCalIndicatorState(TbBodyMeasrue mDataQueue) {

		int age = mDataQueue.getAge();
		String gender = "" + mDataQueue.getGender();
		int calValue = mDataQueue.getCal();
		String indicatorStr = "";

		// resolveCalRange covers ages 16 to 79 only. Outside that range it returns an empty string
		// and leaves the interval, index and state code untouched.
		indicatorStr = resolveCalRange(age, calValue, gender);

		indicatorArray = calIndicatorNames;
		return indicatorStr;

	}

	/**
	 * Gender "0" takes the first, higher range in each age band. Every other code, not only "1",
	 * takes the second range.
	 */
	private String resolveCalRange(int age, int value, String gender) {
		String indicatorStr = "";
		if (age >= 16 && age <= 29) {
			if ("0".equals(gender)) {
				indicatorStr = resolveCalState(value, 2000, 3000);
			} else {
				indicatorStr = resolveCalState(value, 1800, 2600);
			}

		} else if (age >= 30 && age <= 44) {

			if ("0".equals(gender)) {
				indicatorStr = resolveCalState(value, 1800, 2800);
			} else {
				indicatorStr = resolveCalState(value, 1700, 2400);
			}
		} else if (age >= 45 && age <= 59) {

			if ("0".equals(gender)) {
				indicatorStr = resolveCalState(value, 1700, 2400);
			} else {
				indicatorStr = resolveCalState(value, 1600, 2200);
			}
		} else if (age >= 60 && age <= 79) {

			if ("0".equals(gender)) {
				indicatorStr = resolveCalState(value, 1600, 2200);
			} else {
				indicatorStr = resolveCalState(value, 1500, 1800);
			}
		}
		return indicatorStr;
	}

	/**
	 * Standard is checked first and is inclusive at both ends. The low and high bands repeat the
	 * standard width just outside it. For 2000–3000, a value of 1500 gets the interval 1000–2000
	 * and a centre of 0.5, and 3500 gets 3000–4000, also 0.5. The int bounds widen to float in
	 * setInterval.
	 */
	private String resolveCalState(int value, int bottom, int top) {
		String indicatorStr = "";
		if (value >= bottom && value <= top) {
			// 标准
			setInterval(bottom, top);
			intervalValueIndex = 1;
			indicatorStateBg = STANDARD;
			indicatorStr = calIndicatorNames[1];

		} else if (value < bottom) {
			// 不足
			setInterval(bottom - (top - bottom), bottom);
			intervalValueIndex = 0;
			indicatorStateBg = LOWER;
			indicatorStr = calIndicatorNames[0];

		} else if (value > top) {
			// 优秀
			setInterval(top, top - bottom + top);
			intervalValueIndex = 2;
			indicatorStateBg = HIGHER;
			indicatorStr = calIndicatorNames[2];

		}
		return indicatorStr;
	}

	/**
	 * 获取体重指标区间状态
	 */
	public String getWeightIndicatorState(TbBodyMeasrue mDataQueue) {

		String gender = "" + mDataQueue.getGender();
		int height = mDataQueue.getHeight();
		float weightValue = mDataQueue.getWeight();

		String indicatorStr = "";

		indicatorArray = weightIndicatorNames;

		// Codes "0" and "4" use (height − 80) × 0.7 as the standard weight, and codes "1", "5" and
		// "6" use (height − 70) × 0.6. Any other code returns an empty string. Example: code "0"
		// with height 170 gives a standard of 63.
		if ("0".equals(gender) || "4".equals(gender)) {

			indicatorStr = resolveWeightState((height - 80) * 0.7f, weightValue);

		} else if ("1".equals(gender) || "5".equals(gender) || "6".equals(gender)) {

			indicatorStr = resolveWeightState((height - 70) * 0.6f, weightValue);

		}

		return indicatorStr;

	}

	/**
	 * Compares the weight with fixed fractions of the standard. The 90–110% check runs first, so
	 * exactly 90% counts as standard. Below 90% is low, above 110% and under 120% is heavy, and
	 * 120% and up is index 3. Example with standard 63: a weight of 72 is above 69.3 and below
	 * 75.6, so it is index 2.
	 */
	private String resolveWeightState(float standard, float weightValue) {
		String indicatorStr = "";
		if (weightValue >= standard * 0.90f && weightValue <= standard * 1.10f) {
			// 标准
			setInterval(standard * 0.9f, 1.1f * standard);
			intervalValueIndex = 1;
			indicatorStateBg = STANDARD;
			indicatorStr = weightIndicatorNames[1];

		} else if (weightValue <= standard * 0.9f) {
			// 不足
			setInterval(standard * 0.6f, standard * 0.8f);
			intervalValueIndex = 0;
			indicatorStateBg = LOWER;
			indicatorStr = weightIndicatorNames[0];

		} else if (weightValue > standard * 1.10f && weightValue < standard * 1.2f) {
			// 偏重
			setInterval(standard * 1.1f, standard * 1.2f);
			intervalValueIndex = 2;
			indicatorStateBg = HIGHER;
			indicatorStr = weightIndicatorNames[2];
		} else if (weightValue >= standard * 1.2f) {
			// 肥胖
			setInterval(standard * 1.2f, standard * 1.4f);
			intervalValueIndex = 3;
			indicatorStateBg = HIGHER;
			indicatorStr = weightIndicatorNames[3];

		}
		return indicatorStr;
	}

	/**
	 * 调整胎儿孕周小于0或大于40的非法值，返回-3
	 */
	private int correctFetusWeek(int week) {
		// Invalid weeks map to -3, the same value as UNFETUVALUE, so getPrenantGainWeight can
		// compare against that constant. Valid weeks 0..40 index directly into fetusWeights and
		// fetusHeights, which have 40 entries each, so week 40 is handled by the callers.
		return (week < 0 || week > 40) ? -3 : week;
	}

	/**
	 * 获取对应胎儿周数的体重
	 */
	public int getFetusWeight(int week) {
		int correctWeek = correctFetusWeek(week);

		// Week 40 passes correctFetusWeek but equals the table length, so the length check turns
		// it into FETUWEIGHT. Weeks 0 to 39 read the table directly; week 20 gives 326.
		return (correctWeek == -3 || correctWeek >= fetusWeights.length) ? FETUWEIGHT : fetusWeights[correctWeek];
	}

	/**
	 * 获取对应胎儿周数的身长
	 */
	public float getFetusHeight(int week) {
		int correctWeek = correctFetusWeek(week);

		// Same bounds handling as getFetusWeight, returning FETUHEIGHT as −2.0f for rejected
		// weeks; week 20 gives 233.0.
		return (correctWeek == -3 || correctWeek >= fetusHeights.length) ? FETUHEIGHT : fetusHeights[correctWeek];
	}

	/**
	 * 获取对应孕周的孕期增重
	 */
	public float getPrenantGainWeight(int week) {
		// Starts at UNPreGAINVALUE, which is also the result for weeks 0 to 8, because the loop
		// below begins at week 9.
		float intervalValue = UNPreGAINVALUE;
		int correctWeek = correctFetusWeek(week);
		if (correctWeek == UNFETUVALUE) {
			return intervalValue;
		}

		// With int weeks the condition reduces to week == 9 + i, so weeks 9 to 40 map to entries 0
		// to 31 of the 32-entry table. Example: week 12 gives index 3, which is 6.5.
		for (int i = 0; i < 32; i++) {
			if (correctWeek > 8 + i && correctWeek <= 8 + 1 + i) {
				intervalValue = prenantGainWeights[i];
				return intervalValue;
			}
		}
		return intervalValue;
	}

	// 返回指标值在当前区间内的相对位置（0~1）
	public float getCenterIntervalValue(float indicatorValue) {

		// Result is clamped to 0..1. An empty or inverted interval, such as 3–3 from the fat
		// floor, gives 0, as does a value below the minimum; a value above the maximum gives 1.
		// Example: after a BMI of 22, the interval 18.5–25 yields 3.5 / 6.5 ≈ 0.54.
		float front = intervalMax - intervalMin;
		if (front <= 0 || indicatorValue < intervalMin) {

			return 0f;

		} else if (indicatorValue > intervalMax) {
			return 1f;
		}
		return (indicatorValue - intervalMin) / front;

	}

	/**
	 * Only writer of the interval bounds; each matched branch calls it before setting the index
	 * and the state code.
	 */
	private void setInterval(float min, float max) {
		intervalMin = min;
		intervalMax = max;
	}

	/**
	 * These three getters report only the most recent classifier call on this instance, including
	 * an earlier result when the latest call matched no band.
	 */
	public int getIntervalValueIndex() {

		return intervalValueIndex;
	}

	public String[] getIndicatorArray() {

		return indicatorArray;
	}

	public int getIndicatorStatebg() {

		return indicatorStateBg;
	}

}
