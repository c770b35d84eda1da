package cn.com.zalvidor.android.xishan.fragments;

/**
 * 本类没有额外功能，全部由父类实现
 *
 */
public class TabItemFragmentB extends TabItemFragment
{

}
