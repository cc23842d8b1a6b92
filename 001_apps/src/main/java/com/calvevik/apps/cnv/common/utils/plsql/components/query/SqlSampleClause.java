package com.calvevik.apps.cnv.common.utils.plsql.components.query;

import com.calvevik.apps.cnv.common.utils.plsql.printing.FormatUtil;
import com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable;
import com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext;

/**
 * <code>SqlSampleClause</code>
 * 
 * <pre>
 * Syntax:
 * 
 * SAMPLE [BLOCK] (sample_percent) [SEED (seed_value)]
 * </pre>
 * 
 * @see com.calvevik.apps.cnv.common.utils.plsql.components.query.SqlQueryTable
 */
public class SqlSampleClause implements Visitable, PLSQLText {
	/** The sample percent expression */
	protected SqlExpression samplePercent;

	/** The block sampling */
	protected boolean blockSampling;

	/** The optional seed value */
	protected SqlExpression seedValue;

	/**
	 * Instantiates a new SqlSampleClause.
	 */
	public SqlSampleClause() {
		super();
		// Row sampling is the default; BLOCK is printed only after setBlockSampling(true).
		this.blockSampling = false;
	}

	/**
	 * Visitor Pattern Implementation.
	 * 
	 * @see com.calvevik.apps.cnv.common.utils.plsql.visitors.Visitable#visitor(com.calvevik.apps.cnv.common.utils.plsql.visitors.VisitorContext)
	 */
	@Override
	public void visitor(VisitorContext context) {
		context.notifyVisit(this);
		// samplePercent has no null check, so it must be set before visiting or printing; only the
		// seed is optional.
		this.samplePercent.visitor(context);
		if (this.seedValue != null) {
			this.seedValue.visitor(context);
		}
	}

	/**
	 * Gets the PLSQLText.
	 * 
	 * @return the PLSQL text
	 * @see com.calvevik.apps.cnv.common.utils.plsql.printing.PLSQLText#getPLSQLText()
	 */
	@Override
	public StringBuffer getPLSQLText() {
		StringBuffer code = new StringBuffer();
		code.append(FormatUtil.formatKeyWord("SAMPLE"));
		if (this.blockSampling) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("BLOCK"));
		}
		// No space goes before either bracket, giving e.g. SAMPLE(10) or SAMPLE BLOCK(10) SEED(3).
		code.append("(");
		code.append(this.samplePercent.getPLSQLText());
		code.append(")");
		// The SEED part is printed only when a seed value is set, separated by one space.
		if (this.seedValue != null) {
			code.append(" ");
			code.append(FormatUtil.formatKeyWord("SEED"));
			code.append("(");
			code.append(this.seedValue.getPLSQLText());
			code.append(")");
		}
		return code;
	}

	/**
	 * Sets the sample percent
	 * 
	 * @param samplePercent
	 *            the new sample percent
	 */
	public void setSamplePercent(SqlExpression samplePercent) {
		this.samplePercent = samplePercent;
	}

	/**
	 * Gets the sample percent
	 * 
	 * @return the sample percent
	 */
	public SqlExpression getSamplePercent() {
		return this.samplePercent;
	}

	/**
	 * Sets the blockSampling field
	 * 
	 * @param blockSampling
	 *            the new blockSampling field
	 */
	public void setBlockSampling(boolean blockSampling) {
		this.blockSampling = blockSampling;
	}

	/**
	 * Gets the blockSampling field
	 * 
	 * @return the blockSampling field
	 */
	public boolean isBlockSampling() {
		return this.blockSampling;
	}

	/**
	 * Sets the seedValue
	 * 
	 * @param seedValue
	 *            the new seedValue
	 */
	public void setSeedValue(SqlExpression seedValue) {
		this.seedValue = seedValue;
	}

	/**
	 * Gets the seedValue
	 * 
	 * @return the seedValue
	 */
	public SqlExpression getSeedValue() {
		return this.seedValue;
	}
}
