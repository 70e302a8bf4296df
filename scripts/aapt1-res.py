#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/values files into the forms that Debian's aapt (version 1)
reads: <id name=.../> becomes <item type="id" .../>, a <macro> is put in place of each
@macro/ reference and dropped, a layout's @id/ is made @+id/ (aapt 2 takes ids declared later), the folders for APIs past 29
are dropped, and a framework attribute's format and a dimension's percent form are put as aapt 1 reads them, and
an attribute named twice in one declare-styleable is kept once.
A framework attribute that API 29 lacks is dropped from styleables and styles; each styleable
field so lost is noted in ALIASES, to be pointed at the library's attribute of the same name.
Usage: aapt1-res.py RES_DIR FRAMEWORK_ATTRS ALIASES"""
import glob, os, re, shutil, sys

res = sys.argv[1]
framework = set(open(sys.argv[2]).read().split())
aliases = open(sys.argv[3], 'a')
for d in glob.glob(os.path.join(res, '*-v[0-9]*')):
    if int(re.search(r'-v(\d+)', d).group(1)) > 29:
        shutil.rmtree(d)
files = glob.glob(os.path.join(res, 'values*', '*.xml'))
macros = {}
for f in files:
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
        macros[m.group(1)] = m.group(2).strip()


def styleable(m):
    seen = set()
    owner = re.search(r'name="([^"]+)"', m.group(0)).group(1)
    def attr(a):
        name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
        if name.startswith('android:') and name[8:] not in framework:
            aliases.write(f'{owner} {name[8:]}\n')
            return ''
        if name in seen:
            return ''
        seen.add(name)
        return a.group(0)
    return re.sub(r'<attr name="[^"]+"(?:\s*/>|[^/]*?>.*?</attr>)', attr, m.group(0), flags=re.S)


for f in glob.glob(os.path.join(res, '*', '*.xml')):
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                 lambda m: m.group(0) if m.group(1) in framework else '', new)
    if '/layout' in f:
        new = new.replace('"@id/', '"@+id/')
    new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
