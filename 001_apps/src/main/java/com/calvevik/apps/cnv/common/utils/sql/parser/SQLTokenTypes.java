/*
 * Declares integer codes for SQL token and node types, shared by implementing classes such as
 * TokenList, which switches on them to decide how each token prints. The first group names parsed
 * components such as clauses and expressions, the middle group keywords and symbols, and the last
 * group identifiers, literals, comments and whitespace. As interface fields they are implicitly
 * public static final, so an implementing class can use them unqualified.
 */
package com.calvevik.apps.cnv.common.utils.sql.parser;

/**
* Token type constants for the SQL grammar.
*/
public interface SQLTokenTypes
{
	int EOF = 1;

	int NULL_TREE_LOOKAHEAD = 3;

    /**
     * SELECT_STATEMENT, CONDITION, EXPRESSION, FUNCTION, COLUMN, ORDERBY_CLAUSE and BIND_VARIABLE
     * mark tokens whose object is a component instance rather than a String; TokenList casts to
     * the matching class when printing. Codes used as case labels in one switch must stay
     * distinct, or that switch does not compile, and none may be -1, which TokenList uses to mean
     * no previous token.
     */
    int SELECT_STATEMENT=4;
    int SELECT_CLAUSE=5;
    int FROM_CLAUSE=6;
    int WHERE_CLAUSE=7;
    int GROUPBY_CLAUSE=8;
    int ORDERBY_CLAUSE=9;
    int SET_CLAUSE=10;
    int HIERARCHICAL_CLAUSE=11;
    int CONDITION=12;
    int EXPRESSION=13;
    int SELECT_EXPRESSION=14;
    int TABLE_REFERENCE=15;
    int FUNCTION=16;
    int HAVING_CLAUSE=17;
    int CONNECTBY_CLAUSE=18;
    int STARTWITH_CLAUSE=19;
    int ORDERING_EXPRESSION=20;
    int GROUPING_EXPRESSION=21;
    int SUBQUERY_FACTORING_CLAUSE=22;
    int SUBQUERY_FACTOR=23;
    int QUERY_NAME=24;
    int SELECTION_TYPE=25;
    int ASTERISK=26;
    int ALIAS=27;
    int PACKAGE_NAME=28;
    int FUNCTION_NAME=29;
    int HINT=30;
    /**
     * These tag UnaryOperator objects in a TokenList and are separate from the byte codes 1 and 2
     * inside UnaryOperator; TokenList prints no space after them, so the sign binds to its
     * operand.
     */
    int UNARY_PLUS=31;
    int UNARY_MINUS=32;
    int VARIABLE_NAME=33;
    int COLUMN=34;
    int ANALYTIC_CLAUSE = 35;
    int PARTITON_BY_CLAUSE = 36;

    // Reserved_symbols

    int SEMI_COLON=37;
    int OPEN_PARAN=38;
    int CLOSE_PARAN=39;
    int LITERAL_with=40;
    int COMMA=41;
    int LITERAL_as=42;
    int LITERAL_select=43;
    int LITERAL_all=44;
    int LITERAL_distinct=45;
    int LITERAL_unique=46;
    /**
     * In expression context DOT and AT drop the space before them, and DOT also drops the one
     * after, in both expression and table-reference contexts.
     */
    int DOT=47;
    int LITERAL_from=48;
    int LITERAL_only=49;
    int LITERAL_of=50;
    int LITERAL_scn=51;
    int LITERAL_timestamp=52;
    int AT=53;
    int LITERAL_sample=54;
    int LITERAL_block=55;

    int LITERAL_partition=56;
    int LITERAL_subpartition=57;
    int LITERAL_read=58;
    int LITERAL_check=59;
    int LITERAL_option=60;
    int LITERAL_constraint=61;
    int LITERAL_table=62;
    int PLUS=63;
    int LITERAL_cross=64;
    int LITERAL_join=65;
    int LITERAL_natural=66;
    int LITERAL_on=67;
    int LITERAL_using=68;
    int LITERAL_inner=69;
    int LITERAL_left=70;
    int LITERAL_right=71;
    int LITERAL_full=72;
    int LITERAL_outer=73;
    int LITERAL_where=74;
    int LITERAL_start=75;
    int LITERAL_connect=76;
    int LITERAL_by=77;
    int LITERAL_nocycle=78;

    int LITERAL_group=79;
    int LITERAL_having=80;
    int LITERAL_grouping=81;
    int LITERAL_sets=82;
    int LITERAL_rollup=83;
    int LITERAL_cube=84;
    int LITERAL_order=85;
    int LITERAL_siblings=86;
    int LITERAL_asc=87;
    int LITERAL_desc=88;
    int LITERAL_nulls=89;
    int LITERAL_first=90;
    int LITERAL_last=91;
    int LITERAL_union=92;
    int LITERAL_intersect=93;
    int LITERAL_minus=94;
    int LITERAL_for=95;
    int LITERAL_update=96;
    int LITERAL_wait=97;

    int INTEGER=98;
    int LITERAL_no=99;
    /**
     * OR and AND break lines in condition and table-reference contexts; in condition context a
     * preceding LITERAL_between keeps the next AND inline.
     */
    int LITERAL_or=100;
    int LITERAL_and=101;

    int EQ=102;
    int NE=103;
    int LT=104;
    int LE=105;
    int GT=106;
    int GE=107;

    int LITERAL_some=108;
    int LITERAL_any=109;
    int LITERAL_not=110;
    int LITERAL_in=111;
    int LITERAL_between=112;
    int LITERAL_is=113;
    int LITERAL_null=114;
    int LITERAL_exists=115;
    int LITERAL_like=116;
    int LITERAL_likec=117;


    int LITERAL_escape=120;
    int LITERAL_type=121;
    /**
     * MINUS is the binary operator and prints with spaces around it; a sign before a single
     * operand uses UNARY_MINUS instead.
     */
    int MINUS=122;
    int MULTIPLY=123;
    int DIVIDE=124;
    int CONCAT=125;

    int LITERAL_PRIOR=126;
    int LITERAL_case=127;
    int LITERAL_end=128;
    int LITERAL_when=129;
    int LITERAL_then=130;
    int LITERAL_else=131;
    int LITERAL_cursor=132;

    int LITERAL_over=133;
    int LITERAL_rows=134;
    int LITERAL_range=135;
    int LITERAL_unbounded=136;
    int LITERAL_preceding=137;
    int LITERAL_current=138;
    int LITERAL_row=139;
    int LITERAL_following=140;

    // Others
    int BIND_VARIABLE=141;
    int IDENTIFIER=142;
	int DOUBLE_QUOTED_STRING=143;
	int QUOTED_STRING=144;
	int NUMBER=145;

    int HINT_TEXT=146;

	int MULTI_LINE_COMMENT=147;
	int SINGLE_LINE_COMMENT=148;
	int WHITE_SPACE=149;
    int COLON=150;
}
