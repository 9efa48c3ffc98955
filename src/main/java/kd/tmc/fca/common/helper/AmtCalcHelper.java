/*
 * Computes fund figures for one bank account and currency: the available amount AM2 = A + B − C −
 * D, and suggested amounts for collecting funds up (transup bills) and allocating funds down
 * (transdown bills) under a liquidity strategy. A is the current balance, taken from the latest
 * ifm_accountbalance row, the bank interface or the cashier account service. B (overdraft) and D
 * (minimum retained amount) come from the account's strategy, which getAcctStratg returns only
 * when its currency matches. C adds in-flight pay bills, agent pay bills and transfer bills. The
 * up and down methods first let an IBalanceService plugin registered under FCA_BALANCE_AMOUNT
 * supply the amount, then fall back to balance-model or running-balance figures and apply the
 * strategy's up or down way.
 */
package kd.tmc.fca.common.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.extplugin.PluginProxy;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.sdk.tmc.fca.extpoint.IBalanceService;
import kd.tmc.fbp.common.bean.BizBalanceModelBean;
import kd.tmc.fbp.common.constant.Constants;
import kd.tmc.fbp.common.enums.BillStatusEnum;
import kd.tmc.fbp.common.enums.TmcAppEnum;
import kd.tmc.fbp.common.helper.CasBusinessHelper;
import kd.tmc.fbp.common.helper.TmcParameterHelper;
import kd.tmc.fbp.common.util.DateUtils;
import kd.tmc.fbp.common.util.EmptyUtil;
import kd.tmc.fbp.service.model.BalanceModelService;
import kd.tmc.fca.common.enums.FcaDownWayEnum;
import kd.tmc.fca.common.enums.FcaTransDetailStatusEnum;
import kd.tmc.fca.common.enums.FcaTransPayStatusEnum;
import kd.tmc.fca.common.enums.FcaUpWayEnum;
import kd.tmc.fca.common.enums.SettleMentTypeEnum;
import kd.tmc.fca.common.util.String2DecUtil;
import kd.tmc.service.servicehlper.BankServiceHelper;

/**
 * Every method is static and the only field is the logger, so calls need no set-up or order; each
 * call queries the database or services afresh.
 */
public class AmtCalcHelper {
	
	private final static Log logger = LogFactory.getLog(AmtCalcHelper.class);

	/**
	 * AM2=A+B-C-D
	 * @param bankAcct
	 * @param currencyId
	 * @param isPay 是否付款场景，false 时额外统计已提交、已审核的单据
	 * @return
	 */
	public static BigDecimal getAM2Total(DynamicObject bankAcct ,Object currencyId,boolean isPay){
		// Rebuilds AM2 from the parts rather than reading element 0; indexes 1 to 4 hold A, B, C
		// and D in the order getAM2 builds them. Example: A 10,000, B 2,000, C 3,000, D 1,000
		// gives 8,000.
		BigDecimal[] amounts = getAM2(bankAcct, currencyId, isPay);
		return amounts[1].add(amounts[2]).subtract(amounts[3]).subtract(amounts[4]);
	}

	/**
	 * AM2=A+B-C-D
	 * @param bankAcct
	 * @param currencyId
	 * @param isPay 是否付款场景，false 时额外统计已提交、已审核的单据
	 * @return
	 */
	public static BigDecimal[] getAM2(DynamicObject bankAcct ,Object currencyId,boolean isPay){
		// currencyId is parsed from its string form, so it must print as a number; a strategy in
		// another currency comes back null and B and D then count as zero.
		DynamicObject bankStrategy = getAcctStratg(bankAcct, Long.valueOf(currencyId.toString()));

		// A here is the newest ifm_accountbalance amount for the account, chosen without regard to
		// currencyId.
		BigDecimal balance = getCurrBalance(bankAcct);

		BigDecimal b = getB_OverdrawBalance(bankStrategy);
		// C uses the _1 variant, which counts pay bills with this class's own query in
		// getPayBillOnWayAmt.
		BigDecimal c = getC_PayingAmt_1(bankAcct, currencyId, isPay);
		BigDecimal d = getD_MinRemainedAmt(bankStrategy);
		// Adding negated values equals subtracting them: 10,000 + 2,000 − 3,000 − 1,000 = 8,000.
		BigDecimal am2 = balance.add(b).add(c.negate()).add(d.negate());
		logger.info("AmtCalcHelper-getAM2: am2:"+am2 + " balance:"+balance+" b:"+b + " c:"+c+" d:"+d);
		// The order am2, A, B, C, D is what getAM2Total indexes into, so reordering it changes
		// that sum.
		return Arrays.asList(am2,balance,b,c,d).toArray(new BigDecimal[0]);
	}

	/**
	 * AM2=A+B-C-D
	 * @param bankAcct
	 * @param currencyId
	 * @param isPay 是否付款场景，false 时额外统计已提交、已审核的单据
	 * @return
	 */
	public static BigDecimal[] getAM2Bank(DynamicObject bankAcct ,Object currencyId,boolean isPay, long orgId){
		DynamicObject bankStratg = getAcctStratg(bankAcct, Long.valueOf(currencyId.toString()));
		// The FCA parameter amountvalway picks the A source; any value other than the two
		// recognised strings leaves A at zero, so AM2 becomes B − C − D.
		String amountValWay = TmcParameterHelper.getAppStringParameter(TmcAppEnum.FCA.getId(), orgId, "amountvalway");
		BigDecimal balance = BigDecimal.ZERO;
		if("AccCurrBalance".equals(amountValWay)){
			balance = getA_CurrBalance(bankAcct, currencyId);
		}else if("AccValidBalance".equals(amountValWay)){
			balance = getA_ValidBalance(bankAcct, currencyId);
		}

		BigDecimal b = getB_OverdrawBalance(bankStratg);
		BigDecimal c = getC_PayingAmt_1(bankAcct, currencyId, isPay);
		BigDecimal d = getD_MinRemainedAmt(bankStratg);
		BigDecimal am2 = balance.add(b).add(c.negate()).add(d.negate());
		logger.info("AmtCalcHelper-getAM2: am2:"+am2 + " balance:"+balance+" b:"+b + " c:"+c+" d:"+d);
		return Arrays.asList(am2,balance,b,c,d).toArray(new BigDecimal[0]);
	}

	/**
	 * ifm流水数据查询账户余额（取最近一条）
	 * @param bankAcct
	 * @return
	 */
	private static BigDecimal getCurrBalance(DynamicObject bankAcct) {
		// Sorted by bizdate descending with a limit of one row, so only the newest record counts;
		// no rows gives zero.
		DynamicObject[] load = BusinessDataServiceHelper.load("ifm_accountbalance","amount",
				new QFilter("accountbank","=",bankAcct.getPkValue()).toArray(),"bizdate desc",1);
		return load.length > 0? load[0].getBigDecimal("amount"):BigDecimal.ZERO;
	}

	/**
	 * 上收汇总上收金额
	 * @param bankAcct
	 * @param currencyId
	 * @param strategy
	 * @param orgId
	 * @return
	 */
	public static BigDecimal getBillTransUpRefTransAmt(DynamicObject bankAcct, Object currencyId, DynamicObject strategy, long orgId) {
		logger.info("AmtCalcHelper-getBillTransUpRefTransAmt: start------");

		// 获取IBalanceService插件服务
		PluginProxy<IBalanceService> pluginProxy = PluginProxy.create(IBalanceService.class, "FCA_BALANCE_AMOUNT");

		// 调用插件
		List<BigDecimal> balanceList = pluginProxy.callReplace(obj -> {
			// callReplace hands a registered IBalanceService to this lambda; currencyId is cast to
			// Long here, so this path needs a Long, not just something that parses as one.
			IBalanceService balanceService = (IBalanceService) obj;
			Long strategyId = null;
			Long accountId = bankAcct.getLong("id");
			if(strategy != null) {
				strategyId = strategy.getLong("id");
			}
			Long currency = (Long) currencyId;
			// 调用余额确定上收可用额度
			return balanceService.getBalanceAmount("UP", strategyId, accountId, currency);
		});

		// Only the first plugin value is used; a null or empty list falls through to the built-in
		// calculation below.
		if( balanceList != null && ! balanceList.isEmpty()) {
			// 如果余额服务方法有值，则直接返回上收可用额度，不再做后续逻辑
			return balanceList.get(0);
		}

		BigDecimal amt = BigDecimal.ZERO;
		// From here on strategy must be non-null, even though the plugin lambda above accepts
		// null; a strategy with istransup off yields zero.
		boolean isTransUp = strategy.getBoolean("istransup");//是否自动上收
		if(!isTransUp)
			return amt;

		// The account's own strategy, not the one passed in, supplies D for the fallback balance
		// and the safety way.
		DynamicObject bankStrategy = getAcctStratg(bankAcct, Long.valueOf(currencyId.toString()));//资金账户流动性策略

		boolean isOpenBei = bankAcct.getBoolean("issetbankinterface");//是否连接银企互联
		BigDecimal minRemainedAmt = getD_MinRemainedAmt(bankStrategy);//最低留存金额D

		//优先使用余额模型生成的余额数据，否则取当前余额扣减最低留存金额
		BigDecimal balance = getBalanceModelAmount("fca_transupbill", bankAcct, (Long) currencyId, orgId, 0L);
		// A balance-model figure for fca_transupbill is used as it stands, while the
		// running-balance fallback has D taken off. Example: running balance 10,000 with D 1,000
		// gives 9,000.
		if (balance == null) {
			 balance = getCurrentAmount(bankAcct, (Long) currencyId, orgId);
			 if(balance == null){
				 balance=BigDecimal.ZERO;
			 }
			balance = balance.subtract(minRemainedAmt);
		}

		logger.info("AmtCalcHelper-getBillTransUpRefTransAmt:isOpenBei:{}, minRemainedAmt:{}, balance:{}", isOpenBei, minRemainedAmt, balance);

		BigDecimal minTransUpAmt = strategy.getBigDecimal("minupamt");//最小上收金额
		String intAmtStr = strategy.getString("transupint");//最小上收变量
		BigDecimal intAmt = String2DecUtil.string2Dec(intAmtStr);
		boolean isInt = (!intAmt.equals(BigDecimal.ZERO));

		String upWay = strategy.getString("upway");
		// Full way: the whole balance, rounded down to a multiple of intAmt, is zeroed if it is
		// below minupamt. Example: 12,345 with unit 1,000 gives 12,000, and with minupamt 15,000
		// it becomes 0.
		if(FcaUpWayEnum.ISFULLAMT.getValue().equals(upWay)) {
			amt = isInt ? toDownInt(balance, intAmt): balance;
			if(amt.compareTo(minTransUpAmt) < 0){
				amt = BigDecimal.ZERO;
			}
			logger.info("AmtCalcHelper-getBillTransUpRefTransAmt:isfullamt isInt:{} amt:{}", isInt,amt);
			return amt;
		} else if(FcaUpWayEnum.ISUPQUOTA.getValue().equals(upWay)) {//固定额度
			BigDecimal upQuotAmt = strategy.getBigDecimal("upquotaamt");//上收固定额度数值
			// Fixed quota: the quota is collected only when the balance covers all of it,
			// otherwise nothing; neither rounding nor minupamt applies.
			if(balance.compareTo(upQuotAmt) >= 0){
				amt = upQuotAmt;
			}
			logger.info("AmtCalcHelper-getBillTransUpRefTransAmt:isupquota:{}", amt);
			return amt;
		} else if(FcaUpWayEnum.ISSCALE.getValue().equals(upWay)) {//按账户余额比例
			// Amount precision of the currency sets the scale of the proportional amount.
			DynamicObject currency = QueryServiceHelper.queryOne("bd_currency", "amtprecision", new QFilter[]{new QFilter("id","=", currencyId)});
			int currencyScale = 10;
			if(currency != null)
				currencyScale = currency.getInt("amtprecision");
			BigDecimal scale = strategy.getBigDecimal("transupscale");
			// transupscale is a percentage, and dividing by 100 always terminates, so divide needs
			// no MathContext. For example, 10,000 × 15 / 100 = 1,500.00 at precision 2. When the
			// currency row is missing, 10 decimal places are used.
			amt = balance.multiply(scale).divide(new BigDecimal(100)).setScale(currencyScale, RoundingMode.HALF_UP);
			// The minimum is checked on the unrounded amount and rounding comes after. For
			// example, 1,500 passes a 1,200 minimum and then rounds down to 1,000 with a unit of
			// 1,000.
			amt = (amt.compareTo(minTransUpAmt) >= 0) ? amt : BigDecimal.ZERO;
			if(amt.compareTo(BigDecimal.ZERO) > 0){
				amt = isInt ? toDownInt(amt, intAmt) : amt;
			}
			logger.info("AmtCalcHelper-getBillTransUpRefTransAmt:isscale: isInt:{}, amt:{}", isInt,amt);
			return amt;
		} else if(FcaUpWayEnum.ISSAFETY.getValue().equals(upWay)) {//按账户安全水位线
			BigDecimal safeAmt = strategy.getBigDecimal("safetyamt");//安全额
			// When D is at least safetyamt, the balance is collected as in the full way; otherwise
			// balance + D − safetyamt is collected. Example: balance 9,000, D 1,000, safety 3,000
			// gives 7,000.
			if(minRemainedAmt.compareTo(safeAmt) >= 0){
				amt = isInt ? toDownInt(balance, intAmt) : balance;
				if(amt.compareTo(minTransUpAmt) < 0)
					amt = BigDecimal.ZERO;
				logger.info("AmtCalcHelper-getBillTransUpRefTransAmt: issafety 1.1 isInt:{},1.1 amt:", isInt,amt);
				return amt;
			}
			amt = isInt ? toDownInt(balance.add(minRemainedAmt).subtract(safeAmt), intAmt) : (balance.add(minRemainedAmt).subtract(safeAmt));
			if(amt.compareTo(minTransUpAmt) < 0){
				amt = BigDecimal.ZERO;
			}
			logger.info("AmtCalcHelper-getBillTransUpRefTransAmt:  issafety 2.1 isInt:{} 2.1 amt:{}" ,amt);
			return amt;
		}
		// An empty or unrecognised upway yields zero.
		return BigDecimal.ZERO;
	}

	/**
	 * 下拨汇总下拨金额
	 * @param bankAcct
	 * @param currencyId
	 * @param strategy
	 * @return
	 */
	public static BigDecimal getBillTransDownRefTransAmt(DynamicObject bankAcct, Object currencyId, DynamicObject strategy) {
		logger.info("AmtCalcHelper-getBillTransDownRefTransAmt: start------");

		// 获取IBalanceService插件服务
		PluginProxy<IBalanceService> pluginProxy = PluginProxy.create(IBalanceService.class, "FCA_BALANCE_AMOUNT");

		// 调用插件
		List<BigDecimal> balanceList = pluginProxy.callReplace(obj -> {
			// Same plugin hook as the up method, asked with "DOWN"; a non-empty result replaces
			// all the built-in logic that follows.
			IBalanceService balanceService = (IBalanceService) obj;
			Long strategyId = null;
			Long accountId = bankAcct.getLong("id");
			if(strategy != null) {
				strategyId = strategy.getLong("id");
			}
			Long currency = (Long) currencyId;
			// 调用余额确定下拨额度
			return balanceService.getBalanceAmount("DOWN", strategyId, accountId, currency);
		});

		if( balanceList != null && ! balanceList.isEmpty()) {
			// 如果余额服务方法有值，则直接返回下拨额度，不再做后续逻辑
			return balanceList.get(0);
		}

		BigDecimal amt = BigDecimal.ZERO;

		// From here on strategy must be non-null; a strategy with istransdown off yields zero.
		boolean isTransDown = strategy.getBoolean("istransdown");//是否自动下拨
		if(!isTransDown)
			return amt;
		DynamicObject bankStrategy = getAcctStratg(bankAcct, Long.valueOf(currencyId.toString()));//资金账户流动性策略
		boolean isOpenBei = bankAcct.getBoolean("issetbankinterface");//是否连接银企互联
		// orgId comes from the account's company; without a company getCurrentAmount returns zero,
		// so the whole target becomes the shortfall.
		DynamicObject company = bankAcct.getDynamicObject("company");
		Long orgId = null;
		if(company != null){
			orgId = company.getLong("id");
		}
		// Allocation reads only the running balance; no balance model is asked and D is not
		// subtracted here.
		BigDecimal balance = getCurrentAmount(bankAcct, (Long) currencyId, orgId);
		if(balance == null){
			balance=BigDecimal.ZERO;
		}
		BigDecimal minRemainedAmt = getD_MinRemainedAmt(bankStrategy);//最低留存金额D
		String downWay = strategy.getString("downway");//下拨方式
		logger.info("AmtCalcHelper-getBillTransUpRefTransAmt:isOpenBei:{}, minRemainedAmt:{}, downWay:{}", isOpenBei, minRemainedAmt, downWay);
		// Top-up way: the target is solidbal when it is at least D, otherwise D. The shortfall is
		// rounded up to intAmt, then raised to mindownamt (also rounded up) when smaller. Example:
		// solidbal 10,000, D 2,000, balance 6,300, unit 1,000 gives 4,000, or 5,000 when
		// mindownamt is 5,000.
		if(FcaDownWayEnum.ISPOLISH.getValue().equals(downWay)) {
			BigDecimal fixedBalance = strategy.getBigDecimal("solidbal");//固定余额
			BigDecimal minTransDownAmt = strategy.getBigDecimal("mindownamt");//最小下拨金额
			String intAmtStr = strategy.getString("transdownint");//最小下拨变量
			BigDecimal intAmt = String2DecUtil.string2Dec(intAmtStr);
			boolean isInt = (!intAmt.equals(BigDecimal.ZERO));
			// Nothing is allocated when the balance already reaches solidbal.
			if(fixedBalance.compareTo(minRemainedAmt)>=0){
				if(balance.compareTo(fixedBalance) >= 0){
					logger.info("AmtCalcHelper-getBillTransDownRefTransAmt:ispolish 1.1");
					return BigDecimal.ZERO;
				}
				amt = isInt ? toUpInt(fixedBalance.subtract(balance), intAmt) : (fixedBalance.subtract(balance));
				if(amt.compareTo(minTransDownAmt) < 0){
					amt = isInt ? toUpInt(minTransDownAmt, intAmt) : minTransDownAmt;
				}
				logger.info("AmtCalcHelper-getBillTransDownRefTransAmt:ispolish 1.2 amt:{}, isInt:{}", amt, isInt);
				return amt;
			}
			// solidbal is below D here, so D becomes the target and a balance at or above D needs
			// nothing.
			if(balance.compareTo(minRemainedAmt) >= 0){
				logger.info("AmtCalcHelper-getBillTransDownRefTransAmt:ispolish 2.1");
				return BigDecimal.ZERO;
			}
			amt = isInt ? toUpInt(minRemainedAmt.subtract(balance), intAmt) : (minRemainedAmt.subtract(balance));
			if(amt.compareTo(minTransDownAmt) < 0){
				amt = isInt ? toUpInt(minTransDownAmt, intAmt) : minTransDownAmt;
			}
			logger.info("AmtCalcHelper-getBillTransDownRefTransAmt-time:  ispolish 2.2 amt:{},isInt:{}", amt, isInt);
			return amt;
		} else if(FcaDownWayEnum.ISDOWNQUOTA.getValue().equals(downWay)) {
			// Quota way returns downquotaamt whatever the balance, with no minimum or rounding.
			amt = strategy.getBigDecimal("downquotaamt");//额度
			logger.info("AmtCalcHelper-getBillTransDownRefTransAmt:isdownquota amt:{}", amt);
			return amt;
		}
		// An empty or unrecognised downway yields zero.
		return BigDecimal.ZERO;
	}

	/**
	 * 用实际变量向下取整
	 * @param baseAmt
	 * @param intAmt
	 * @return
	 */
	private static BigDecimal toDownInt(BigDecimal baseAmt, BigDecimal intAmt){
		// Divides to a whole quotient cut toward zero, then multiplies back: 12,345 over 1,000
		// gives 12, then 12,000. A negative amount also moves toward zero, so −1,500 gives −1,000.
		// A zero unit throws ArithmeticException, which is why callers only call it when isInt
		// holds.
		return baseAmt.divide(intAmt,0, RoundingMode.DOWN).multiply(intAmt);
	}

	/**
	 * 向上取整
	 * @param baseAmt
	 * @param intAmt
	 * @return
	 */
	private static BigDecimal toUpInt(BigDecimal baseAmt, BigDecimal intAmt){
		// RoundingMode.UP moves away from zero: 3,700 over 1,000 gives 4, then 4,000. An exact
		// multiple such as 3,000 stays unchanged.
		return baseAmt.divide(intAmt,0, RoundingMode.UP).multiply(intAmt);
	}
	/**
	 * 当前账户余额A，取A1（银行接口）或A2（出纳账户余额）
	 * @param bankAcct
	 * @return
	 */
	public static BigDecimal getA_CurrBalance(DynamicObject bankAcct ,Object currencyId){
		// The timestamp only ties the start and end log lines of one call together.
		Long currTime = new Date().getTime();
		logger.info("AmtCalcHelper-getA_CurrBalance-time: "+currTime+"  start");
		boolean isOpenBei = bankAcct.getBoolean("issetbankinterface");
		String finorgtype = bankAcct.getString("finorgtype");
		BigDecimal balance = null;
		if(isOpenBei || "1".equals(finorgtype)){//开通银企互联或金融机构类型为1时取银行接口余额
			balance =  getA1_CurrBalance(bankAcct, currencyId);
		}else{
			balance =  getA2_CurrBalance(bankAcct, currencyId);
		}

		// Both sources already map null to zero, so this check holds the non-null result in one
		// place.
		balance = balance==null?BigDecimal.ZERO:balance;
		logger.info("AmtCalcHelper-getA_CurrBalance-time: "+currTime+"  start isOpenBei:"+isOpenBei +" balance:" +balance+" bankAcctid:" + bankAcct.getPkValue());
		return balance;
	}

	/**
	 * 当前账户可用余额
	 * @param bankAcct
	 * @return
	 */
	public static BigDecimal getA_ValidBalance(DynamicObject bankAcct ,Object currencyId){
		Long currTime = new Date().getTime();
		logger.info("AmtCalcHelper-getA_CurrBalance-time: "+currTime+"  start");
		boolean isOpenBei = bankAcct.getBoolean("issetbankinterface");
		String finorgtype = bankAcct.getString("finorgtype");
		BigDecimal balance = null;
		if(isOpenBei || "1".equals(finorgtype)){//开通银企互联或金融机构类型为1时取银行接口余额
			balance =  getA1_ValidBalance(bankAcct, currencyId);
		}else{
			// Non-interface accounts use the same cashier balance as getA_CurrBalance, so only
			// interface accounts see a separate valid balance.
			balance =  getA2_CurrBalance(bankAcct, currencyId);
		}

		balance = balance==null?BigDecimal.ZERO:balance;
		logger.info("AmtCalcHelper-getA_CurrBalance-time: "+currTime+"  start isOpenBei:"+isOpenBei +" balance:" +balance+" bankAcctid:" + bankAcct.getPkValue());
		return balance;
	}

	/**
	 * 查询付款单(已付款)
	 */
	public static BigDecimal getPayBillPayAmt(long bankacctId,long currencyId, Date startTime, Date endTime){
		// Sums actpayamt of paid cas_paybill rows for this account and currency whose paydate lies
		// in the inclusive range. Bills settled by business, bank or check drafts are left out.
		QFilter statusFilter = new QFilter("billstatus", "=", BillStatusEnum.PAYED.getValue());
		QFilter startTimeFilter = new QFilter("paydate", ">=", startTime);
		QFilter endTimeFilter = new QFilter("paydate", "<=", endTime);
		QFilter draftBillFilter = new QFilter("settletype.settlementtype", "not in",
				new String[]{SettleMentTypeEnum.BUSINESS.getValue(),SettleMentTypeEnum.BANK.getValue(),SettleMentTypeEnum.CHECK.getValue()});//过滤票据类型单据
		QFilter[] filters = new QFilter[]{new QFilter("payeracctbank", "=", bankacctId),
				new QFilter("currency", "=", currencyId),statusFilter,startTimeFilter,endTimeFilter,draftBillFilter};
		DataSet payBillSet = QueryServiceHelper.queryDataSet("paymentbill","cas_paybill",
				"payeracctbank.id,currency.id,actpayamt",filters,null);
		// Grouping on no fields collapses all rows into one total; if no row comes back the result
		// stays at zero.
		DataSet ds = payBillSet.groupBy(new String[0]).sum("actpayamt").finish();
		BigDecimal payAmt = Constants.ZERO;
		if(ds.hasNext()){
			Row row = ds.next();
			payAmt = row.getBigDecimal("actpayamt");
		}
		// Both DataSets are closed after the value is read, the derived one first.
		ds.close();
		payBillSet.close();
		return payAmt;
	}


	public static BigDecimal getA1_CurrBalance(DynamicObject bankAcct, Object currencyId){
		// The casts require the account key and currencyId to be Long values; a null from the bank
		// service counts as zero.
		BigDecimal balance = BankServiceHelper.getCurBalance((Long)bankAcct.getPkValue(), (Long)currencyId);
		balance = balance==null?BigDecimal.ZERO:balance;
		return balance;
	}

	private static BigDecimal getA1_ValidBalance(DynamicObject bankAcct, Object currencyId){
		BigDecimal balance = BankServiceHelper.getValidBalance((Long)bankAcct.getPkValue(), (Long)currencyId);
		balance = balance==null?BigDecimal.ZERO:balance;
		return balance;
	}

	public static BigDecimal getA2_CurrBalance(DynamicObject bankAcct, Object currencyId){
		Long time = new Date().getTime();
		Long bankAcctId =  (Long)bankAcct.getPkValue();
		logger.info("getA2_CurrBalance  parameter-->: " + time + "  " + bankAcct.get("company_id")   +
				"   " +bankAcctId  + "   " + currencyId);
		// Calls accountAmountService.getAmountByAccount in the cas app through the dispatch
		// service for the balance on the current date, casting the returned value to BigDecimal.
		BigDecimal balance = (BigDecimal)DispatchServiceHelper.invokeBizService("fi", "cas",
				"accountAmountService", "getAmountByAccount", new Object[] {bankAcctId, currencyId,
						DateUtils.getCurrentDate()});
		logger.info("getA2_CurrBalance  parameter-->: result " + time + "  " + balance);
		balance = balance==null?BigDecimal.ZERO:balance;
		return balance;
	}

	/**
	 * 可透支余额B
	 * @param strategy
	 * @return
	 */
	public static BigDecimal getB_OverdrawBalance(DynamicObject strategy){
		// A null strategy, as from a currency mismatch, counts as no overdraft.
		return strategy==null?BigDecimal.ZERO:strategy.getBigDecimal("overamt");
	}

	/**
	 * 在途付款金额C=C1+代发C1+C2
	 *
	 * @param bankAcct
	 * @return
	 */
	public static BigDecimal getC_PayingAmt(DynamicObject bankAcct, Object currencyId, boolean isPay) {
		// Takes C1 from CasBusinessHelper, while getC_PayingAmt_1, which AM2 uses, takes it from
		// this class; the agent pay and transfer parts are the same in both.
		BigDecimal c1Amount = getC1_PayingAmt(bankAcct,currencyId,isPay);
		BigDecimal c1AgentAmount = getC1_AgentPayingAmt(bankAcct,currencyId,isPay);
		BigDecimal c2Amount = getC2_PayingAmt(bankAcct,(Long)currencyId,isPay);
		logger.info("getC_PayingAmt  parameter-->: bankAcct:"+bankAcct.getPkValue() + "  currencyId: "+currencyId +
				"   isPay:"+ isPay + " c1Amount:"+c1Amount+" c1AgentAmount:"+c1AgentAmount + " c2Amount:"+c2Amount);
		return c1Amount.add(c1AgentAmount).add(c2Amount);
	}

	/**
	 * 在途付款金额C，C1取本类的付款单在途金额
	 *
	 * @param bankAcct
	 * @return
	 */
	public static BigDecimal getC_PayingAmt_1(DynamicObject bankAcct, Object currencyId, boolean isPay) {
		BigDecimal c1Amount = getC1_PayingAmt_1(bankAcct,currencyId,isPay);
		BigDecimal c1AgentAmount = getC1_AgentPayingAmt(bankAcct,currencyId,isPay);
		BigDecimal c2Amount = getC2_PayingAmt(bankAcct,(Long)currencyId,isPay);
		logger.info("getC_PayingAmt  parameter-->: bankAcct:"+bankAcct.getPkValue() + "  currencyId: "+currencyId +
				"   isPay:"+ isPay + " c1Amount:"+c1Amount+" c1AgentAmount:"+c1AgentAmount + " c2Amount:"+c2Amount);
		return c1Amount.add(c1AgentAmount).add(c2Amount);

	}
	/**
	 * C1：付款单在途金额
	 *
	 * @param bankAcct
	 * @param currencyId
	 * @return
	 */
	public static BigDecimal getC1_PayingAmt(DynamicObject bankAcct, Object currencyId, boolean isPay) {
		return CasBusinessHelper.getPayBillOnWayAmt((Long) bankAcct.getPkValue(),(Long)currencyId, isPay);
	}

	/**
	 * @param bankAcct
	 * @param currencyId
	 * @return
	 */
	public static BigDecimal getC1_PayingAmt_1(DynamicObject bankAcct, Object currencyId, boolean isPay) {
		return getPayBillOnWayAmt((Long) bankAcct.getPkValue(),(Long)currencyId, isPay);
	}

	public static BigDecimal getPayBillOnWayAmt(long bankacctId,long currencyId, boolean isPay){
		// isPay true counts only bills being paid; false also counts submitted and audited bills,
		// so the in-flight total is at least as large.
		QFilter status = new QFilter("billstatus","=",BillStatusEnum.BEING.getValue());
		if(!isPay){
			status.or(new QFilter("billstatus","=",BillStatusEnum.SUBMIT.getValue()));
			status.or(new QFilter("billstatus","=",BillStatusEnum.AUDIT.getValue()));
		}
		// A bill matches either as a cross-currency bill whose dpcurrency is the account currency
		// or as a same-currency bill whose currency matches. The loop then adds dpamt or actpayamt
		// to fit, so each bill counts in the account currency.
		QFilter currencyFilter = new QFilter("isdiffcur", "=", "1")
				.and(new QFilter("dpcurrency", "=", currencyId ))
				.or(new QFilter("isdiffcur", "=", "0")
						.and(new QFilter("currency", "=",currencyId)));
		QFilter draftBillFilter = new QFilter("settletype.settlementtype", "not in",
				new String[]{SettleMentTypeEnum.BUSINESS.getValue(),SettleMentTypeEnum.BANK.getValue(),SettleMentTypeEnum.CHECK.getValue()});//过滤票据类型单据
		QFilter[] filters = {new QFilter("payeracctbank","=",bankacctId),
				currencyFilter,status, new QFilter("iswaitsche", "=", "0"),draftBillFilter};
		DynamicObject[] payBills = BusinessDataServiceHelper.load("cas_paybill",
				"isdiffcur,dpamt,actpayamt", filters);
		BigDecimal amount = BigDecimal.ZERO;
		// Example: a same-currency bill with actpayamt 500 and a cross-currency bill with dpamt
		// 300 give 800.
		for (DynamicObject payBill : payBills) {
			boolean isdiffcur = payBill.getBoolean("isdiffcur");
			if(isdiffcur){
				amount = amount.add(payBill.getBigDecimal("dpamt"));
			}else{
				amount = amount.add(payBill.getBigDecimal("actpayamt"));
			}
		}
		return amount;
	}

	/**
	 * 代发付款单在途金额
	 * @param bankAcct
	 * @param currencyId
	 * @return
	 */
	public static BigDecimal getC1_AgentPayingAmt(DynamicObject bankAcct, Object currencyId, boolean isPay) {
		return CasBusinessHelper.getAgentPayBillOnWayAmt((Long) bankAcct.getPkValue(),(Long) currencyId, isPay);
	}

	/**
	 * C2：上收单与下拨单在途金额
	 *
	 * @param bankAcct
	 * @param currencyId
	 * @return
	 */
	public static BigDecimal getC2_PayingAmt(DynamicObject bankAcct, long currencyId, boolean isPay) {
		// 1.计算上收金额
		BigDecimal upAmount = Constants.ZERO;
		// isPay true counts only paying transfer bills; false adds submitted and audited ones. The
		// same status filter object serves both queries below.
		QFilter status = new QFilter("billstatus", "=", BillStatusEnum.PAYING.getValue());
		if(!isPay){
			status.or(new QFilter("billstatus","=",BillStatusEnum.SUBMIT.getValue()));
			status.or(new QFilter("billstatus","=",BillStatusEnum.AUDIT.getValue()));
			status.or(new QFilter("billstatus","=",BillStatusEnum.PAYING.getValue()));
		}
		List<QFilter> filters = new ArrayList<>();
		filters.add(status);
		// Collection bills are matched on the entry field entrys.subacct, while allocation bills
		// below are matched on the header field accountbank.
		filters.add(new QFilter("entrys.subacct", "=", bankAcct.getPkValue()));
		filters.add(new QFilter("entrys.state", "=", FcaTransDetailStatusEnum.NORMAL.getValue()));
		// Only entries in the NORMAL state with pay status INIT, BEIPROC, PAYPROC or NOCONFIRM
		// count as in flight.
		filters.add(new QFilter("entrys.paystatus", "in",
				new String[]{FcaTransPayStatusEnum.INIT.getValue(), FcaTransPayStatusEnum.BEIPROC.getValue(),
						FcaTransPayStatusEnum.PAYPROC.getValue(), FcaTransPayStatusEnum.NOCONFIRM.getValue()}));
		filters.add(new QFilter("currency", "=", currencyId));
		DataSet payBillSet = QueryServiceHelper.queryDataSet("paymentbill",
				"fca_transupbill", "entrys.transamt", filters.toArray(new QFilter[filters.size()]), null);
		DataSet ds = payBillSet.groupBy(new String[0]).sum("entrys.transamt").finish();
		if (ds.hasNext()) {
			Row row = ds.next();
			upAmount = row.getBigDecimal("entrys.transamt");
		}
		// Both DataSets are closed before the next query reuses the variables.
		ds.close();
		payBillSet.close();

		BigDecimal downAmount = Constants.ZERO;

		// 2.计算下拨金额
		filters = new ArrayList<>();
		filters.add(status);
		filters.add(new QFilter("accountbank", "=", bankAcct.getPkValue()));
		filters.add(new QFilter("entrys.state", "=", FcaTransDetailStatusEnum.NORMAL.getValue()));
		filters.add(new QFilter("entrys.paystatus", "in",
				new String[]{FcaTransPayStatusEnum.INIT.getValue(), FcaTransPayStatusEnum.BEIPROC.getValue(),
						FcaTransPayStatusEnum.PAYPROC.getValue(), FcaTransPayStatusEnum.NOCONFIRM.getValue()}));
		filters.add(new QFilter("currency", "=", currencyId));
		payBillSet = QueryServiceHelper.queryDataSet("paymentbill",
				"fca_transdownbill", "entrys.transamt", filters.toArray(new QFilter[filters.size()]), null);
		ds = payBillSet.groupBy(new String[0]).sum("entrys.transamt").finish();
		if (ds.hasNext()) {
			Row row = ds.next();
			downAmount = row.getBigDecimal("entrys.transamt");
		}
		ds.close();
		payBillSet.close();

		// Both directions add to C; for example, 2,000 being collected plus 500 being allocated
		// gives 2,500.
		return upAmount.add(downAmount);
	}

	/**
	 * 最低留存金额D
	 * @param strategy
	 * @return
	 */
	public static BigDecimal getD_MinRemainedAmt(DynamicObject strategy){
		// A null strategy counts as no minimum retained amount.
		return strategy==null?BigDecimal.ZERO:strategy.getBigDecimal("miniacctlimit");
	}

	/**
	 * 获取账户策略：业务单据币种和账户策略币种相同时，返回账户策略
	 */
	public static DynamicObject getAcctStratg(DynamicObject bankAcct, Long currencyId){
		// A null account yields no strategy, so B and D fall back to zero.
		if(bankAcct == null){
			return null;
		}
		DynamicObject stratg = bankAcct.getDynamicObject("strategy");//流动性策略
		if(stratg == null){
			// When the passed object lacks the strategy, the full bd_accountbanks record is loaded
			// by key; only the local variable is replaced, not the caller's object.
			bankAcct = BusinessDataServiceHelper.loadSingle(
					bankAcct.getPkValue(),
					"bd_accountbanks");
			stratg = bankAcct.getDynamicObject("strategy");//流动性策略
		}
		if( stratg == null)
			return null;
		// Reloaded from am_strategy by key so fields such as currency, overamt, miniacctlimit and
		// entry are read from that entity.
		stratg = BusinessDataServiceHelper.loadSingle(
				stratg.getPkValue(),
				"am_strategy");
		if( stratg.get("currency") == null)
			return null;

		Long curCurrencyId = (Long) stratg.getDynamicObject("currency").getPkValue();//流动性策略币种
		if(curCurrencyId == null)
			return null;
		// A strategy in another currency gives null, which the B and D getters treat as zero.
		if(currencyId.longValue() == curCurrencyId.longValue())
			return stratg;
		return null;
	}

	/**
	 * 获取余额模型查询余额（银行账户+币别+业务日期范围）总金额。
	 * @param bankAcct
	 * @param currencyId
	 */
	public static BigDecimal getBalanceModelAmount(String entityKey,DynamicObject bankAcct, Long currencyId
			, Long orgId, Long billId, BigDecimal currentAmount) {
		// 校验必传参数
		if (bankAcct == null || currencyId == null || orgId == null) {
			// Order of sources: balance model first, then the caller's currentAmount, then the
			// running balance picked by the FCS parameter balancevalue. A missing required
			// argument returns null before any lookup.
			return null;
		}
		// 查询余额模型
		BigDecimal balanceAmount = getBalanceModelAmount(entityKey, bankAcct, currencyId, orgId, billId);
		if (balanceAmount != null ) {
			return balanceAmount;
		}

		if(currentAmount == null){
			//获取参数：余额取值方式
			String balanceType = TmcParameterHelper.getAppStringParameter(TmcAppEnum.FCS.getId(), orgId,
					"balancevalue");
			//查询余额表
			BalanceModelService balanceModelService = new BalanceModelService();
			BizBalanceModelBean bizBalanceModelBean = balanceModelService.getRunningBalance(balanceType,bankAcct.getLong("id"), currencyId);
			currentAmount =  bizBalanceModelBean.getAmount();
		}
		return currentAmount;
	}

	/**
	 * 获取余额模型查询余额（银行账户+币别+业务日期范围）总金额。
	 * @param bankAcct
	 */
	public static BigDecimal getBalanceModelAmount(String entityKey,DynamicObject bankAcct, Long currencyId
			, Long orgId, Long billId) {
		// 校验必传参数
		if (bankAcct == null || currencyId == null || orgId == null) {
			return null;
		}
		// 根据流动性策略查询余额模型
		DynamicObject bankStrategy = getAcctStratg(bankAcct, currencyId);
		// Without a matching strategy no model can be found and the result is null.
		if (bankStrategy != null) {
			DynamicObjectCollection entry = bankStrategy.getDynamicObjectCollection("entry");
			// The first pass takes entries whose overcheckopprop contains submit. The second, used
			// only if the first finds nothing, drops that requirement. Both need an enabled bill
			// strategy with a balance model and a bizbill number equal to entityKey, and findFirst
			// keeps entry order.
			Long modelId = null;
			// 溢出校验实施属性含提交+余额模型不为空+适用单据匹配+策略启用
			Optional<Long> submitOptional = entry.stream()
					.filter(e -> EmptyUtil.isNoEmpty(e.getString("overcheckopprop"))
							&& e.get("e_billstrategy") != null
							&& e.getDynamicObject("e_billstrategy").getDynamicObject("balancemodel") != null
							&& e.getDynamicObject("e_billstrategy").getDynamicObject("bizbill") != null
							&& e.getString("overcheckopprop").contains("submit")
							&& entityKey.equals(e.getDynamicObject("e_billstrategy").getDynamicObject("bizbill").getString("number"))
							&& e.getDynamicObject("e_billstrategy").getBoolean("enable"))
					.map(e -> e.getDynamicObject("e_billstrategy").getDynamicObject("balancemodel").getLong("id"))
					.findFirst();
            if (!submitOptional.isPresent()) {
				// 余额模型不为空+适用单据匹配+策略启用
				Optional<Long> optional = entry.stream()
						.filter(e -> e.get("e_billstrategy") != null
								&& e.getDynamicObject("e_billstrategy").getDynamicObject("balancemodel") != null
								&& e.getDynamicObject("e_billstrategy").getDynamicObject("bizbill") != null
								&& entityKey.equals(e.getDynamicObject("e_billstrategy").getDynamicObject("bizbill").getString("number"))
								&& e.getDynamicObject("e_billstrategy").getBoolean("enable"))
						.map(e -> e.getDynamicObject("e_billstrategy").getDynamicObject("balancemodel").getLong("id"))
						.findFirst();

				if (optional.isPresent()) {
					modelId = optional.get();
				}
			} else {
				modelId = submitOptional.get();
			}

			if (modelId != null) {
				//查询余额模型金额
				BalanceModelService balanceModelService = new BalanceModelService();
				// billId is passed to the model service unchanged; the up calculation passes 0L.
				return balanceModelService.getBalanceModelAmount(modelId, bankAcct.getLong("id"), currencyId, billId);
			}
		}
		return null;
	}


	/**
	 * 获取可用余额表当前余额
	 * @param bankAcct
	 * @param currencyId
	 * @param orgId
	 * @return
	 */
	public static BigDecimal getCurrentAmount(DynamicObject bankAcct, Long currencyId
			, Long orgId) {
		// 校验必传参数
		if (bankAcct == null || currencyId == null || orgId == null) {
			// Missing arguments give zero here, unlike getBalanceModelAmount, which returns null.
			return BigDecimal.ZERO;
		}
		// The FCS parameter balancevalue selects which running balance BalanceModelService returns
		// for the account and currency.
		String balanceType = TmcParameterHelper.getAppStringParameter(TmcAppEnum.FCS.getId(), orgId,
				"balancevalue");
		//查询余额表
		BalanceModelService balanceModelService = new BalanceModelService();
		BizBalanceModelBean bizBalanceModelBean = balanceModelService.getRunningBalance(balanceType,bankAcct.getLong("id"), currencyId);
		return bizBalanceModelBean.getAmount();
	}
}
